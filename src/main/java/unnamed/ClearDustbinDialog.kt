/*
 * Asks before the dustbin is emptied; confirming tells the listener.
 */
package unnamed

import android.app.Activity
import android.widget.TextView
import com.nortara.logistics.cuochi.R

class ClearDustbinDialog(activity: Activity) : BaseDialog(activity) {
    private var listener: OnConfirmListener? = null

    fun setOnConfirmListener(listener: OnConfirmListener) {
        this.listener = listener
    }

    override fun getLayoutId(): Int = R.layout.dialog_clear_dustbin

    override fun initView() {
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tv_sure)?.setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    interface OnConfirmListener {
        fun onConfirm()
    }
}
