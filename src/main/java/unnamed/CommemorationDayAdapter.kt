/*
 * Rows of the commemoration day list: name, date and days since it, and in edit mode a check box
 * for deletion in place of the delete icon. A tap on a registered child view reports the day's id.
 */
package unnamed

import android.view.View
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.commemoration.bean.CommemorationDay
import java.util.Date

class CommemorationDayAdapter : BaseQuickAdapter<CommemorationDay, BaseViewHolder>(R.layout.item_commemoration_day) {
    val viewModel = DayViewModel()
    private var editMode = false
    private var itemIdListener: ItemIdListener? = null

    fun setEditMode(editMode: Boolean) {
        this.editMode = editMode
        notifyDataSetChanged()
    }

    fun setData(days: List<CommemorationDay>) = setList(ArrayList(days))

    fun setItemIdListener(listener: ItemIdListener) {
        itemIdListener = listener
    }

    override fun setOnItemChildClick(v: View, position: Int) {
        itemIdListener?.onItemId(data[position].id)
        super.setOnItemChildClick(v, position)
    }

    override fun convert(holder: BaseViewHolder, item: CommemorationDay) {
        val today = Date()
        val since = DateUtils.daysBetween(Date(item.mYear, item.mMonth, item.mDay), Date(today.year + 1900, today.month + 1, today.date))
        holder.setText(R.id.item_commemoration_day_name, item.nickName)
            .setText(R.id.item_commemoration_day_date, "${item.mYear}年${item.mMonth}月${item.mDay}日")
            .setText(R.id.item_commemoration_day_count, "已经${since}天")
            .setGone(R.id.item_commemoration_day_switch, !editMode)
            .setGone(R.id.item_commemoration_day_del, editMode)
        holder.getView<CheckBox>(R.id.item_commemoration_day_switch).isChecked = item.isSelected
    }

    interface ItemIdListener {
        fun onItemId(id: Int?)
    }
}
