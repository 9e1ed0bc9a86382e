/*
 * Asks whether to leave an edit screen without saving; leaving reports onExit to the listener.
 */
package unnamed

import android.content.Context
import androidx.appcompat.app.AlertDialog

open class CXAddSignOutDialog(context: Context) : AlertDialog(context) {
    interface OnExitListener {
        fun onExit()
    }

    private var exitListener: OnExitListener? = null

    init {
        setMessage("内容尚未保存，确定退出吗？")
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> dismiss() }
        setButton(BUTTON_POSITIVE, "退出") { _, _ ->
            exitListener?.onExit()
        }
    }

    fun setOnExitListener(listener: OnExitListener) {
        exitListener = listener
    }
}
