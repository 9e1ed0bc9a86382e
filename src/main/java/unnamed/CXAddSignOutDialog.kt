/*
 * Asks whether to leave an edit screen without saving; leaving reports onFinish (setListener) or
 * onExit (setOnExitListener), whichever the screen set.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class CXAddSignOutDialog(context: Context) : AlertDialog(context) {
    interface Callback {
        fun onFinish()
    }

    interface OnExitListener {
        fun onExit()
    }

    private var callback: Callback? = null
    private var exitListener: OnExitListener? = null

    init {
        setMessage("内容尚未保存，确定退出吗？")
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> dismiss() }
        setButton(BUTTON_POSITIVE, "退出") { _, _ ->
            callback?.onFinish()
            exitListener?.onExit()
        }
    }

    fun setListener(callback: Callback) {
        this.callback = callback
    }

    fun setOnExitListener(listener: OnExitListener) {
        exitListener = listener
    }
}
