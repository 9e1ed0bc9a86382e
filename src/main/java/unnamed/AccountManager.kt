/*
 * Keeps the app's open activities: each BaseActivity adds itself, activity() is the top one still
 * running (for dialogs shown from an alarm), and logout finishes them all.
 */
package unnamed

import android.app.Activity
import java.lang.ref.WeakReference

class AccountManager {
    private val activities = mutableListOf<WeakReference<Activity>>()

    fun addActivity(activity: Activity) {
        activities.add(WeakReference(activity))
    }

    fun activity(): Activity? = activities.mapNotNull { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    fun logout() {
        activities.mapNotNull { it.get() }.forEach { it.finish() }
        activities.clear()
    }

    companion object {
        @JvmStatic
        val instance = AccountManager()
    }
}
