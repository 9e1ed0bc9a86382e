/*
 * Asks before the account is deleted; both buttons go to the listener, which closes it.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import com.nortara.logistics.cuochi.R

open class AccountDeleteDialog(activity: Activity, private val listener: ActionListener) : BaseDialog(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_confirm

    override fun initView() {
        findViewById<TextView>(R.id.tv_content)?.text = "注销账号后将清除本机的全部记录，确定注销吗？"
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { listener.onCancel() }
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            listener.onConfirm()
            dismiss()
        }
    }

    interface ActionListener {
        fun onConfirm()
        fun onCancel()
    }
}
