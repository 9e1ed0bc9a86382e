/*
 * Lists a schedule's reminders, one line each: its label and the time it rings, counted back from
 * the schedule's begin time (custom reminders in minutes, hours or days by their customType).
 */
package unnamed

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortara.logistics.cuochi.commemoration.bean.RemindSettingBean
import java.text.SimpleDateFormat
import java.util.Locale

class RemindAdapter : RecyclerView.Adapter<RemindAdapter.Holder>() {
    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var data: List<RemindSettingBean> = emptyList()
    /**
     * This is empty until setBeginTime is called, and while it is empty each row shows its label
     * with no time.
     */
    private var begin = ""

    fun setBeginTime(year: Int, month: Int, day: Int, hour: Int, minute: Int) {
        // The fields are not zero-padded, so 2024, 3, 5, 9, 7 gives "2024-3-5 9:7", the text
        // handed to DateUtils.addSeconds.
        begin = "$year-$month-$day $hour:$minute"
        notifyDataSetChanged()
    }

    fun setData(list: List<RemindSettingBean>?) {
        data = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(0, 12, 0, 12) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        // Types 2 to 8 map to a fixed offset in minutes. Type 9 scales item.data by customType (2
        // hours, 3 days, anything else minutes), and any other type means no reminder. For
        // example, type 9 with customType 2 and data 3 gives "3小时前提醒" and 180 minutes.
        val (label, minutes) = when (item.type) {
            2 -> "正点提醒" to 0
            3 -> "5分钟前提醒" to 5
            4 -> "10分钟前提醒" to 10
            5 -> "30分钟前提醒" to 30
            6 -> "1小时前提醒" to 60
            7 -> "1天前提醒" to 24 * 60
            8 -> "3天前提醒" to 3 * 24 * 60
            9 -> when (item.customType) {
                2 -> "${item.data}小时前提醒" to item.data * 60
                3 -> "${item.data}天前提醒" to item.data * 24 * 60
                else -> "${item.data}分钟前提醒" to item.data
            }
            else -> "不提醒" to null
        }
        // The offset is turned into seconds and subtracted. With 180 minutes, -10800 seconds are
        // passed, so a 9:30 begin shows 6:30.
        val time = if (minutes == null || begin.isEmpty()) "" else
            SimpleDateFormat("yyyy-M-d  H:mm", Locale.CHINA).format(DateUtils.addSeconds(begin, -minutes * 60))
        holder.text.text = "$label  $time"
    }
}
