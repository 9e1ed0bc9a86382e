/*
 * The category grid of the schedule editor: icon and name, the chosen one marked.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.commemoration.bean.CategorySettingBean

class CategorySettingAdapter : BaseQuickAdapter<CategorySettingBean, BaseViewHolder>(R.layout.item_category_setting) {
    /**
     * -1 means no category is marked.
     */
    private var selectedPosition = -1

    /**
     * Only stores the position; rows already on screen keep their old background until the adapter
     * is refreshed.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

    override fun convert(holder: BaseViewHolder, item: CategorySettingBean) {
        // The row's current layout position is compared, so with selectedPosition 2 the third row
        // gets the accent background and all others the cancel one.
        val selected = holder.layoutPosition == selectedPosition
        holder.setImageResource(R.id.item_category_setting_icon, item.icon)
            .setText(R.id.item_category_setting_name, item.data)
            .setBackgroundResource(R.id.item_category_setting_name, if (selected) R.drawable.shape_accent_24 else R.drawable.shape_cancel_24)
    }
}
