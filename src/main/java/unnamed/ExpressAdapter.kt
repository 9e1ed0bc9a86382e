/*
 * Rows of stored parcels on the home screen. A tap on the row reports the cache click, a tap on
 * its refresh button the request click; each gets the adapter, the view and the position.
 */
package unnamed

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.bean.Result

class ExpressAdapter : BaseQuickAdapter<Result, BaseViewHolder>(R.layout.item_express) {
    private var cacheClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null
    private var requestClick: ((BaseQuickAdapter<*, *>, View, Int) -> Unit)? = null

    init {
        addChildClickViewIds(R.id.ll_express_item, R.id.tv_express_request)
        setOnItemChildClickListener { adapter, view, position ->
            val click = if (view.id == R.id.tv_express_request) requestClick else cacheClick
            click?.invoke(adapter, view, position)
        }
    }

    fun setOnItemCacheClickListener(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        cacheClick = listener
    }

    fun setOnItemRequestClickListener(listener: (BaseQuickAdapter<*, *>, View, Int) -> Unit) {
        requestClick = listener
    }

    override fun convert(holder: BaseViewHolder, item: Result) {
        holder.setText(R.id.tv_express_number, item.number)
            .setText(R.id.tv_express_company, item.typename ?: "")
            .setText(R.id.tv_express_status, item.list?.firstOrNull()?.status ?: "")
    }
}
