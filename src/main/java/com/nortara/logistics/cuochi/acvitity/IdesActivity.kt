/*
 * Drives a feedback form: the user picks a category in a radio group, types content and an
 * 11-digit mobile number, and submits them to FeedbackApi. The category lives in feedbackType,
 * which the radio listener writes and submitFeedback reads when it builds the request map. A tap
 * on commit goes through validateAndSubmit, and submitFeedback runs only after the phone and
 * content checks pass. One contact Dialog is created on first use, reused on later taps, and
 * dismissed and cleared in onDestroy.
 */
package com.nortara.logistics.cuochi.acvitity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.blankj.utilcode.util.ToastUtils
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity

import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import unnamed.RetrofitManager
import unnamed.AppInfo
import unnamed.DeviceInfo
import unnamed.FeedbackApi
import unnamed.StringUtil
import unnamed.StatusBarHelper

class IdesActivity : BaseActivity() {


    /**
     * Stays 1, the code for rb_jy, until the radio listener runs; the other codes are 2, 3 and 99,
     * so the values are not contiguous.
     */
    private var feedbackType: Int = 1


    override fun getLayoutId(): Int {
        return R.layout.activity_idea
    }

    override fun initData() {

    }

    override fun initView() {

        var rlCommonTop: RelativeLayout = findViewById(R.id.rl_common_top)
        // apply only scopes the call, so the activity has to be passed as this@IdesActivity
        // because plain this inside the block is StatusBarHelper.
        StatusBarHelper.apply {
            fitStatusBar(this@IdesActivity, rlCommonTop)
        }

        findViewById<ImageView>(R.id.iv_common_back).setOnClickListener {
            onBackClick(it)
        }
        findViewById<TextView>(R.id.tv_common_title).text = "意见反馈"

        // 选中的 RadioButton 文字颜色加深，其它的 RadioButton 文字颜色恢复
        val rgFeedback = findViewById<RadioGroup>(R.id.rg_feedback)
        rgFeedback.setOnCheckedChangeListener { group, checkedId ->
            onFeedbackTypeChanged(group, checkedId)
        }

        // 输入达到 200 字时提示
        val ideaInput = findViewById<EditText>(R.id.et_idea)
        ideaInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Reads the field again rather than s. The check runs on every change while the
                // length is at least 200, so typing the 200th character calls showShort, and so does
                // any later edit that leaves 200 or more.
                if (findViewById<EditText>(R.id.et_idea).text.length >= 200) {  // 输入达到限制，显示提示
                    ToastUtils.showShort("已达到最大输入限制")
                }
            }

            override fun afterTextChanged(s: Editable) {

            }
        })

        // 确认提交
        findViewById<TextView>(R.id.tv_commit).setOnClickListener {
            validateAndSubmit(it)
        }
        // 联系客服
        findViewById<TextView>(R.id.tv_lxkf).setOnClickListener {
            onContactClick(it)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }
    // 点击联系客服 弹窗

    private fun onContactClick(view: View) {
        showContactDialog()
    }

    /**
     * Each handled id sets the checked button to color_383838 and the other three to color_888888,
     * so exactly one button is dark afterwards; an id not listed leaves both colors and
     * feedbackType unchanged.
     */
    private fun onFeedbackTypeChanged(group: RadioGroup, checkedId: Int) {
        // 切换文字颜色
        when (checkedId) {
            R.id.rb_jy -> {
                feedbackType = 1
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_383838))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_888888))

            }

            R.id.rb_ts -> {
                feedbackType = 2
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_383838))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_888888))
            }

            R.id.rb_gz -> {
                feedbackType = 3
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_383838))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_888888))

            }

            R.id.rb_qt -> {
                feedbackType = 99
                findViewById<RadioButton>(R.id.rb_jy).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_ts).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_gz).setTextColor(resources.getColor(R.color.color_888888))
                findViewById<RadioButton>(R.id.rb_qt).setTextColor(resources.getColor(R.color.color_383838))
            }
        }
    }

    /**
     * The phone test comes first and uses the untrimmed text, which must be exactly 11 characters
     * and match isValidPhoneNumber. A leading space, as in " 13900000000", therefore fails here
     * even though phoneStr is trimmed. Only after that does StringUtil.isEmpty decide on the
     * trimmed content and phone.
     */
    private fun validateAndSubmit(view: View) {

        var ideaStr = findViewById<EditText>(com.nortara.logistics.cuochi.R.id.et_idea).text.toString().trim()
        var phoneStr = findViewById<EditText>(R.id.et_phone).text.toString().trim()

        if (findViewById<EditText>(R.id.et_phone).text.toString().length != 11 || !isValidPhoneNumber(findViewById<EditText>(
                R.id.et_phone
            ).text.toString())) {
            ToastUtils.showShort("请输入正确的手机号码")
            return
        } else if (StringUtil.isEmpty(ideaStr) || StringUtil.isEmpty(phoneStr) || findViewById<EditText>(
                R.id.et_phone).text.toString().length != 11) //内容或者联系人不能为空
        {
            ToastUtils.showShort("反馈内容或者联系人不能为空")
        } else
            submitFeedback()
    }

    /**
     * The regex needs 1, then a digit from 3 to 9, then nine more digits, 11 in all. For example,
     * 13912345678 matches, while 12012345678 fails on its second digit. A null argument makes
     * Pattern.matcher throw, and the catch turns that into false.
     */
    fun isValidPhoneNumber(phoneNumber: String?): Boolean {
        try {
            // 定义正则表达式
            val regex = "^1[3-9]\\d{9}$"

            // 编译正则表达式
            val pattern: Pattern = Pattern.compile(regex)
            val matcher: Matcher = pattern.matcher(phoneNumber)

            // 判断是否匹配
            return matcher.matches()
        }catch (e:Exception){

        }
        return false
    }

    /**
     * The same Dialog object is reused across calls, but the content view and click listeners are
     * set again each time, which replaces the earlier views. It closes through iv_fock, tv_copy or
     * a touch outside.
     */
    private fun showContactDialog() {

        if (dialog == null) {
            dialog = Dialog(this, R.style.DialogTheme2)
        }

        dialog?.let { contactDialog ->
            contactDialog.setContentView(R.layout.dialog_kf)

            contactDialog.findViewById<View>(R.id.iv_fock).setOnClickListener {
                dismissDialog(contactDialog, it)
            }

            contactDialog.findViewById<View>(R.id.tv_copy).setOnClickListener {
                copyToClipboard(contactDialog, it)
            }

            // 设置点击外部区域外部可关闭
            contactDialog.setCanceledOnTouchOutside(true)

            // 显示对话框
            contactDialog.show()
        }
    }



    /**
     * Puts a fixed plain-text string labelled "Label" on the primary clip, confirms with a Toast
     * on the application context, then closes the dialog.
     */
    private fun copyToClipboard(contactDialog: Dialog, view: View) {
        // 复制到剪贴板
        val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", "1234567890")
        clipboard.setPrimaryClip(clip)
        // 关闭对话框
        Toast.makeText(application, "复制成功", Toast.LENGTH_SHORT).show()
        contactDialog.dismiss()


    }


    private fun dismissDialog(contactDialog: Dialog, view: View) {
        contactDialog.dismiss()
    }

    // 在 Activity 的销毁方法中销毁 Dialog
    private var dialog: Dialog? = null
    override fun onDestroy() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
        dialog = null
        super.onDestroy()
    }

    private fun submitFeedback() {
        // This scope is not tied to the activity's lifecycle, so the result paths check
        // isFinishing and isDestroyed before touching the UI. Content and phone are read again
        // here, at launch time, rather than passed in from validateAndSubmit.
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // 准备请求参数
                val content = findViewById<EditText>(R.id.et_idea).text.toString().trim()
                val phone = findViewById<EditText>(R.id.et_phone).text.toString().trim()
                val deviceId = DeviceInfo.getDeviceId()
                // A null version name becomes an empty string, so appVersion never goes into the
                // map as null.
                val appVersion = AppInfo.getVersionName() ?: ""


                // feedbackType is read here, so the request carries whatever category was checked
                // when the coroutine ran.
                val encodedFormData = mapOf(
                    "feedbackType" to feedbackType,
                    "content" to content,
                    "phone" to phone,
                    "deviceId" to deviceId,
                    "appVersion" to appVersion
                )

                // 发送请求并解析响应
                val service = RetrofitManager.create(1, FeedbackApi::class.java)
                // Any exception from building the service or making the call ends up in the catch
                // below, which shows the network-error message only if the activity is still
                // alive.
                val response = service.submitFeedback(encodedFormData)

                // 检查 Activity 状态
                if (!isFinishing && !isDestroyed) {
                    // Only code 200 counts as success, which toasts and finishes the screen. Any
                    // other code calls showShort and keeps the form open so the user can retry.
                    if (response.code == 200) {
                        // 提交成功
                        Toast.makeText(applicationContext, "提交成功", Toast.LENGTH_SHORT).show()
                        finish()
                    } else {
                        ToastUtils.showShort("提交失败")
                    }
                }
            } catch (e: Exception) {
                // 检查 Activity 状态
                if (!isFinishing && !isDestroyed) {
                    ToastUtils.showShort("网络异常，请稍后重试")
                }
            }
        }
    }
}
