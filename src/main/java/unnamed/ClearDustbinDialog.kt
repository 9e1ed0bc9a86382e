/*
 * Asks before the dustbin is emptied; confirming tells the listener.
 */
package unnamed

import android.app.Activity

class ClearDustbinDialog(activity: Activity) : ConfirmDialog(activity, "确定清空垃圾桶吗？")
