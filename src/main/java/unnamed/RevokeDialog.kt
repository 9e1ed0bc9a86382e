/*
 * Asks before the user's consent to the agreements is withdrawn; confirming tells the listener.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import com.nortara.logistics.cuochi.R

class RevokeDialog(activity: Activity, private val listener: ConfirmListener) : BaseDialog(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_confirm

    override fun initView() {
        findViewById<TextView>(R.id.tv_content)?.text = "撤销同意后将无法继续使用本应用，确定撤销吗？"
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
