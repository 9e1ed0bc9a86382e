/*
 * Shows a web page in a WebView inside an activity. initData reads a url, title and type from the
 * intent extras, then either loads the url directly or, for four agreement keys, loads a URL
 * cached in LocalStore under that key, fetching the agreement list first when needed. initView
 * turns on JavaScript and DOM storage, turns caching off, and clears cache, form data, history and
 * all cookies. The title bar shows the title extra when it is non-empty, otherwise the page's own
 * title.
 */
package com.nortara.logistics.cuochi.web

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import com.nortara.logistics.cuochi.bean.AgreementResponse
import kotlinx.coroutines.launch
import unnamed.AgreementApi
import unnamed.LocalStore
import unnamed.RetrofitManager
import unnamed.StatusBarHelper

class WebActivity : BaseActivity() {

    private var mUrl: String? = null
    private var mInitTitle: String? = null
    private var mType: Int = 0

    /**
     * Missing keys give an empty url and title and type 0; type 0 sends initData straight to the
     * network fetch.
     */
    fun getBundleExtras(extras: Bundle) {
        mUrl = extras.getString("url", "")
        mInitTitle = extras.getString("title", "")
        mType = extras.getInt("type", 0)
    }

    override fun getLayoutId(): Int = R.layout.web

    @SuppressLint("JavascriptInterface")
    override fun initView() {
        val topBar = findViewById<RelativeLayout>(R.id.rl_web_top)
        StatusBarHelper.fitStatusBar(this, topBar)


        val webSettings = findViewById<WebView>(R.id.web).settings

        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        findViewById<WebView>(R.id.web).webViewClient = viewClient
        findViewById<WebView>(R.id.web).webChromeClient = chromeClient

        // 关闭 Application Caches 功能
        webSettings.setAppCacheEnabled(false)

        //设置不使用缓存，只从网络加载
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE

        // Passing true also deletes the on-disk cache files, not just the in-memory cache.
        findViewById<WebView>(R.id.web).clearCache(true)

        // 清空自动保存的文本
        findViewById<WebView>(R.id.web).clearFormData()
        // 删除浏览历史
        findViewById<WebView>(R.id.web).clearHistory()

        val cookieManager = CookieManager.getInstance()
        // No callback is given, so removal finishes asynchronously; flush writes the cleared
        // cookie state to storage.
        cookieManager.removeAllCookies(null)
        cookieManager.flush()

        //缩放操作
        webSettings.setSupportZoom(true)
        //支持自动适配
        webSettings.useWideViewPort = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.displayZoomControls = true
        webSettings.defaultFontSize = 12
    }

    val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            val initTitle = mInitTitle
            val tvWebTitle = findViewById<TextView>(R.id.web_title)
            // The title extra wins whenever it is non-empty; for example, title "" shows the page
            // title, while "Help" ignores the page title.
            if (initTitle.isNullOrEmpty()) {
                tvWebTitle.text = title
            } else {
                tvWebTitle.text = initTitle
            }
        }
    }

    val viewClient: WebViewClient = object : WebViewClient() {}

    /**
     * Only the four agreement keys are looked up in LocalStore; any other url, or an agreement key
     * with no cached value, loads the fixed fallback address instead.
     */
    private fun loadWebView() {
        val url = mUrl
        val webView = findViewById<WebView>(R.id.web) ?: return
        val isAgreement = url == "sdk_user_list_agreement" ||
            url == "detailed_user_list_agreement" ||
            url == "app_user_agreement" ||
            url == "privacy_user_agreement"
        if (isAgreement) {
            val cached = LocalStore.getString(url!!)
            if (!cached.isNullOrEmpty()) {
                webView.loadUrl(cached)
                return
            }
        }
        webView.loadUrl("https://error/")
    }

    private fun initAgreementList() {
        // Runs on the main dispatcher, so the later loadWebView call touches the WebView on the UI
        // thread.
        lifecycleScope.launch {
            try {
                val api = RetrofitManager.create(1, AgreementApi::class.java)
                val resp = api.getAgreements()
                // Entries are stored only for code 200 with data: protocolType 1 fills the privacy
                // key and 2 the app key. Other types are skipped, and a later item of the same
                // type overwrites an earlier one.
                if (resp.code == 200 && resp.data != null) {
                    for (item in resp.data as List<AgreementResponse?>) {
                        if (item != null && item.protocolType == 1) {
                            LocalStore.put("privacy_user_agreement", item.protocolUrl)
                        }
                        if (item != null && item.protocolType == 2) {
                            LocalStore.put("app_user_agreement", item.protocolUrl)
                        }
                    }
                }
            } catch (e: Exception) {
                // 请求失败时仍按本地缓存加载页面
            }
            // Reached after success or any caught exception, so the page loads from whatever the
            // cache holds at that point.
            loadWebView()
        }
    }

    fun initListener() {
        findViewById<ImageView>(R.id.iv_left_back).setOnClickListener {
            finish()
        }
    }

    override fun initData() {
        intent.extras?.let { getBundleExtras(it) }
        StatusBarHelper.setLightStatusBar(this, true)
        initListener()
        // A non-zero type with an agreement key uses the cache or else fetches. Any other url
        // loads as given, and type 0 always goes through the fetch and then loadWebView.
        if (mType != 0) {
            val url = mUrl
            val isAgreement = url == "sdk_user_list_agreement" ||
                url == "detailed_user_list_agreement" ||
                url == "app_user_agreement" ||
                url == "privacy_user_agreement"
            if (isAgreement) {
                if (!LocalStore.getString(url!!).isNullOrEmpty()) {
                    findViewById<WebView>(R.id.web)?.loadUrl(LocalStore.getString(url)!!)
                } else {
                    initAgreementList()
                }
            } else {
                findViewById<WebView>(R.id.web)?.loadUrl(mUrl!!)
            }
        } else {
            initAgreementList()
        }
    }
}
