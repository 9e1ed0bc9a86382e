/*
 * Asks before the user's consent to the agreements is withdrawn; confirming tells the listener.
 */
package unnamed

import android.app.Activity

class RevokeDialog(activity: Activity, listener: ConfirmListener) : ConfirmDialog(activity, "撤销同意后将无法继续使用本应用，确定撤销吗？") {
    init {
        setConfirmListener(listener)
    }
}
