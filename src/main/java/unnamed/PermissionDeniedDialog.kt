/*
 * Tells why a denied permission is needed; "去设置" reports onSettings, "取消" reports cancel.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

class PermissionDeniedDialog(activity: Activity, message: String) : AlertDialog(activity) {
    interface PermissionDialogListener {
        fun onSettings()
        fun cancel()
    }

    /**
     * This stays null until setListener runs. Before that, both buttons only close the dialog,
     * which AlertDialog does on each button press.
     */
    private var listener: PermissionDialogListener? = null

    init {
        setMessage(message)
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> listener?.cancel() }
        setButton(BUTTON_POSITIVE, "去设置") { _, _ -> listener?.onSettings() }
    }

    /**
     * Only one listener is kept, and a later call replaces it. It is read when a button is
     * pressed, so it may also be set after show().
     */
    fun setListener(listener: PermissionDialogListener) {
        this.listener = listener
    }
}
