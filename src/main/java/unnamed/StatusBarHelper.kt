/*
 * Status bar helpers of the screens: a top bar is pushed below the status bar, and the status bar
 * gets dark icons on a light page.
 */
package unnamed

import android.app.Activity
import android.view.View

object StatusBarHelper {
    @JvmStatic
    fun fitStatusBar(activity: Activity, topBar: View) {
        val id = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
        topBar.setPadding(topBar.paddingLeft, topBar.paddingTop + height, topBar.paddingRight, topBar.paddingBottom)
    }

    @JvmStatic
    fun setLightStatusBar(activity: Activity, light: Boolean) {
        val decor = activity.window.decorView
        val flag = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decor.systemUiVisibility = if (light) decor.systemUiVisibility or flag else decor.systemUiVisibility and flag.inv()
    }
}
