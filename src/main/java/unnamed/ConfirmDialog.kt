/*
 * Asks a yes-or-no question; confirming tells the listener, either button closes it.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import com.nortara.logistics.cuochi.R

open class ConfirmDialog(activity: Activity, private val message: String) : BaseDialog(activity) {
    /**
     * Stays null until set; confirming then just closes the dialog.
     */
    private var listener: ConfirmListener? = null

    fun setConfirmListener(listener: ConfirmListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_confirm

    override fun initView() {
        findViewById<TextView>(R.id.tv_content)?.text = message
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        // The listener runs before dismiss; the cancel button only dismisses and tells no one.
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    interface ConfirmListener {
        fun onConfirm()
    }
}
