/*
 * Asks on first start for consent to the privacy policy and user agreement; agreeing or refusing
 * is reported to the caller, which stores the consent or leaves the app.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

object PrivacyDialog {
    interface Callback {
        fun onCancel()
        fun onAgree()
    }

    @JvmStatic
    fun show(activity: Activity, callback: Callback) {
        AlertDialog.Builder(activity)
            .setTitle("隐私政策与用户协议")
            .setMessage("请阅读并同意《隐私政策》和《用户协议》后使用本应用。")
            .setCancelable(false)
            .setNegativeButton("不同意") { _, _ -> callback.onCancel() }
            .setPositiveButton("同意") { _, _ -> callback.onAgree() }
            .show()
    }
}
