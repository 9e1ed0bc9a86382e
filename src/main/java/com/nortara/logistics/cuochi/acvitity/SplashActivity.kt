/*
 * Shows a splash screen that fetches agreement links in the background and gates entry on the
 * user's privacy consent. The background fetch is started first and is not waited on. Once consent
 * is stored, or just given in the dialog, the Lottie animation plays. When it ends, the main
 * screen opens and the splash closes.
 */
package com.nortara.logistics.cuochi.acvitity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import kotlinx.android.synthetic.main.activity_spl.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AgreementApi
import unnamed.LocalStore
import unnamed.PrivacyDialog
import unnamed.RetrofitManager

class SplashActivity : BaseActivity() {


    /**
     * Navigation only happens in the listener's end callback, so MainActivity opens after the
     * animation finishes rather than when it starts.
     */
    private fun startAnimation() {
        lav.visibility = View.VISIBLE
        lav.playAnimation()
        lav.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            }
        })
    }

    // Stores the privacy policy and user agreement URLs returned by the server.
    private fun fetchAgreementData() {
        // This is a fire-and-forget coroutine on the IO dispatcher with no link to the activity's
        // lifecycle, so the stored URLs may arrive after the dialog or the animation has already
        // shown.
        CoroutineScope(Dispatchers.IO).launch {
            // runCatching turns any network or parsing exception into a failed Result, which the
            // isSuccess check below silently drops.
            val result = runCatching {
                RetrofitManager.create(1, AgreementApi::class.java)
                    .getAgreements()
            }
            if (result.isSuccess) {
                val apiResult = result.getOrNull() ?: return@launch
                if (apiResult.code == 200 && apiResult.data != null) {
                    apiResult.data?.forEach {
                        // protocolType 1 is saved under the privacy key and 2 under the app key;
                        // any other type, or a null item, writes nothing.
                        when (it?.protocolType) {
                            1 -> LocalStore.put("privacy_user_agreement", it?.protocolUrl)
                            2 -> LocalStore.put("app_user_agreement", it?.protocolUrl)
                        }
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_spl
    }

    override fun initView() {
        fetchAgreementData()
        // The flag is only set to true in onAgree, so a user who cancels sees the dialog again on
        // the next launch.
        if (LocalStore.getBoolean("agreement_status")) {
            startAnimation()
        } else {
            PrivacyDialog.show(this, object : PrivacyDialog.Callback {
                override fun onCancel() = finish()
                override fun onAgree() {
                    LocalStore.put("agreement_status", true)
                    startAnimation()
                }
            })
        }
    }


}
