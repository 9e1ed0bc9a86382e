/*
 * The notes in the dustbin, one paper ball with its text each.
 */
package unnamed

import android.app.Activity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.dustbin.bean.DustbinBean

class DustbinAdapter(activity: Activity) : BaseQuickAdapter<DustbinBean, BaseViewHolder>(R.layout.item_dustbin) {
    override fun convert(holder: BaseViewHolder, item: DustbinBean) {
        holder.setText(R.id.tv_dustbin_content, item.content)
    }
}
