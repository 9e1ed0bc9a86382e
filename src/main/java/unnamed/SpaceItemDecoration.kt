/*
 * List spacing of the parcel list: space pixels below each item. underline draws the text of a
 * row's TextViews underlined, as a link.
 */
package unnamed

import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
    }
}

fun underline(row: ViewGroup) {
    for (i in 0 until row.childCount) {
        (row.getChildAt(i) as? TextView)?.let { it.paintFlags = it.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
    }
}
