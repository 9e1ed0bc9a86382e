/*
 * Shows a birthday or commemoration day reminder message over the current activity, in the
 * schedule reminder's layout without its begin time and snooze.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.nortara.logistics.cuochi.R

class BirthdayReminderDialog(activity: Activity, private val message: String) : BaseDialog(activity) {
    override fun getLayoutId(): Int = R.layout.dialog_schedule_remind

    override fun initView() {
        findViewById<TextView>(R.id.dialog_schedule_remind_message)?.text = message
        findViewById<View>(R.id.dialog_schedule_remind_begin)?.visibility = View.GONE
        findViewById<View>(R.id.dialog_schedule_remind_ten_late)?.visibility = View.GONE
        findViewById<View>(R.id.dialog_schedule_remind_i_know)?.setOnClickListener { dismiss() }
    }
}
