/*
 * Says that a parcel lookup failed; the button closes it.
 */
package unnamed

import android.app.Activity
import androidx.appcompat.app.AlertDialog

class ErrorDialog(activity: Activity) : AlertDialog(activity) {
    init {
        setMessage("查询失败，请检查单号或网络后重试")
        setButton(BUTTON_POSITIVE, "知道了") { _, _ -> dismiss() }
    }
}
