/*
 * Binds a click on a view to a callback object; the callers of the date and settings screens
 * name the callback ClickCallback or OnClickListener, and the binding bind or bindClick.
 */
package unnamed

import android.view.View

object DateClickBinder {
    interface ClickCallback {
        fun onClick()
    }

    interface OnClickListener : ClickCallback

    @JvmStatic
    fun bind(view: View, callback: ClickCallback) = ClickHelper.click(view) { callback.onClick() }

    @JvmStatic
    fun bindClick(view: View, callback: ClickCallback) = bind(view, callback)
}
