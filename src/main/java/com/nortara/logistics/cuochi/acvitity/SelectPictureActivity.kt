/*
 * Shows images in a four-column grid and returns at most one chosen picture URL to the caller.
 * Taps on an item's choose icon go through onChooseItemClick, which keeps three things in step:
 * the choosePicture map of positions, the chooseOnePicUrlList of URLs and the adapter's
 * per-position choose state. The sure button calls confirmSelection. It turns the URL list into
 * the string returned under ScanActivity.imageUriKey with an OK result. If nothing is chosen, it
 * shows a toast and the screen stays open.
 */
package com.nortara.logistics.cuochi.acvitity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.nortara.logistics.cuochi.R
import com.nortara.logistics.cuochi.base.BaseActivity
import com.nortara.logistics.cuochi.bean.PhotoChoosePicBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.GridSpanSizeLookup
import unnamed.PhotoChooseAdapter
import unnamed.ClickHelper
import unnamed.ImageScanner
import unnamed.ListHelper

class SelectPictureActivity : BaseActivity() {

    companion object {
        const val SPAN_COUNT = 4

        @JvmStatic
        fun onChooseItemClick(activity: SelectPictureActivity, listAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val item = listAdapter.data[position] as PhotoChoosePicBean
            if (view.id == R.id.iv_choose_pic) {
                // This is read before clearSelection, because clearing empties the map. For
                // example, with picture 3 chosen, tapping 3 again takes the first branch and
                // leaves the map and URL list empty. Tapping 5 instead ends with map {5=true} and
                // the list holding only the URL of item 5.
                val isSelected = activity.choosePicture.containsKey(position)
                // Only one picture can be selected at a time
                activity.clearSelection()

                if (isSelected) {
                    listAdapter.notifyItemChanged(position)
                } else {
                    activity.choosePicture[position] = true
                    // item.url must be non-null here, because the !! throws otherwise.
                    activity.chooseOnePicUrlList.add(item.url!!)
                    activity.choosePicAdapter?.putChooseState(position, true)
                    listAdapter.notifyDataSetChanged()
                }
            }
        }

        @JvmStatic
        fun onSureClick(activity: SelectPictureActivity) {
            activity.confirmSelection()
        }
    }

    /**
     * Keyed by adapter position, and only the presence of a key is checked. It holds at most one
     * entry because every choose click clears it first.
     */
    private val choosePicture = mutableMapOf<Int, Boolean>()
    /**
     * Holds the URL of the chosen picture, kept in step with choosePicture; confirmSelection reads
     * only this list.
     */
    private val chooseOnePicUrlList = mutableListOf<String>()
    private var choosePicAdapter: PhotoChooseAdapter? = null

    override fun getLayoutId() = R.layout.activity_choose_picture

    override fun initView() {
        val topBar = findViewById<RelativeLayout>(R.id.rl)

        setupTopPadding(topBar)
        bindFinish(findViewById<ImageView>(R.id.iv_close))
        ClickHelper.click(findViewById<TextView>(R.id.tv_sure)) { onSureClick(this) }

        findViewById<RecyclerView>(R.id.rv).apply {
            layoutManager = GridLayoutManager(this@SelectPictureActivity, SPAN_COUNT).apply {
                orientation = RecyclerView.VERTICAL
            }
            // No item animator is set, so choose-state changes redraw without animation.
            itemAnimator = null
        }

        val listAdapter = PhotoChooseAdapter(this, ImageScanner.INSTANCE.queryImages())
        findViewById<RecyclerView>(R.id.rv).adapter = listAdapter
        bindAdapter(listAdapter)
        // The adapter is stored here so clearSelection and the click handler can update its choose
        // states; before this line those ?. calls do nothing.
        choosePicAdapter = listAdapter
    }

    private fun clearSelection() {
        choosePicture.clear()
        chooseOnePicUrlList.clear()
        choosePicAdapter?.clearStates()
    }

    private fun confirmSelection() {
        val chosenUrl = ListHelper.joinOrNull(chooseOnePicUrlList)
        // A null from joinOrNull counts as no selection, so no result is set and the activity
        // stays open.
        if (chosenUrl == null) {
            ToastUtils.showShort("未选择照片")
            return
        }
        setResult(Activity.RESULT_OK, Intent().putExtra(ScanActivity.imageUriKey, chosenUrl))
        finish()
    }

    private fun bindAdapter(adapter: PhotoChooseAdapter) {
        adapter.setGridSpanSizeLookup(object : GridSpanSizeLookup {
            override fun getSpanSize(gridLayoutManager: GridLayoutManager, viewType: Int, position: Int): Int {
                // View type 2 spans three columns, everything else one
                return when (viewType) {
                    1 -> 1
                    // This span is derived from SPAN_COUNT. With 4 columns it is 3, so one column
                    // stays free beside such an item. Changing SPAN_COUNT changes it too.
                    2 -> SPAN_COUNT - 1
                    else -> 1
                }
            }
        })

        // Every child click is routed to onChooseItemClick, which acts only when the clicked child
        // is the choose icon.
        adapter.setOnItemChildClickListener { listAdapter, view, position ->
            onChooseItemClick(this, listAdapter, view, position)
        }
    }
}
