/*
 * The trace of one parcel on its detail screen: time and status of each step.
 */
package unnamed

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.bean.TraceItem

class ExpressDetailAdapter : BaseQuickAdapter<TraceItem, BaseViewHolder>(R.layout.item_express_detail) {
    override fun convert(holder: BaseViewHolder, item: TraceItem) {
        holder.setText(R.id.tv_express_detail_time, item.time ?: "")
            .setText(R.id.tv_express_detail_status, item.status ?: "")
    }
}
