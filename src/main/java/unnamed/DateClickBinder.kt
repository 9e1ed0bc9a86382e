/*
 * Binds a click on a view to a callback object.
 */
package unnamed

import android.view.View

object DateClickBinder {
    interface ClickCallback {
        fun onClick()
    }

    @JvmStatic
    fun bind(view: View, callback: ClickCallback) = ClickHelper.click(view) { callback.onClick() }
}
