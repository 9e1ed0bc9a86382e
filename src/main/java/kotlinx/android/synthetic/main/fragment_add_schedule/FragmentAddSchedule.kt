/* Views of fragment_add_schedule, in place of the retired kotlinx.android.synthetic. */
package kotlinx.android.synthetic.main.fragment_add_schedule

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.nortara.logistics.cuochi.R

/**
 * requireView() throws IllegalStateException when the fragment has no view, so every getter below
 * works only between onCreateView and onDestroyView; nothing is cached, each access searches
 * again.
 */
private fun <T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

val Fragment.add_schedule_edit: EditText get() = find(R.id.add_schedule_edit)
val Fragment.add_schedule_begin_time_date: TextView get() = find(R.id.add_schedule_begin_time_date)
val Fragment.add_schedule_end_time_date: TextView get() = find(R.id.add_schedule_end_time_date)
val Fragment.add_schedule_remind: TextView get() = find(R.id.add_schedule_remind)
val Fragment.add_schedule_remind_title: TextView get() = find(R.id.add_schedule_remind_title)
/**
 * Typed as a plain View, so only View calls such as visibility are available on it.
 */
val Fragment.add_schedule_remind_view1: View get() = find(R.id.add_schedule_remind_view1)
val Fragment.add_schedule_repeat: TextView get() = find(R.id.add_schedule_repeat)
val Fragment.add_schedule_type: TextView get() = find(R.id.add_schedule_type)
val Fragment.add_schedule_remarks: TextView get() = find(R.id.add_schedule_remarks)
/**
 * The same lookup runs on every read, so callers that touch a view often can keep it in a local
 * value.
 */
val Fragment.rcv_add_schedule: RecyclerView get() = find(R.id.rcv_add_schedule)
