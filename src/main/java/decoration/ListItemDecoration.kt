/*
 * Gives every row except the last a bottom gap of 8dp, converted to pixels with the screen
 * density. At density 2.0, for example, the gap is 16px.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Spaces the rows of a list: 8dp below every row but the last. */
class ListItemDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val last = (parent.adapter?.itemCount ?: 0) - 1
        // A row outside 0 until last gets no gap. This covers the last row and NO_POSITION (-1)
        // for a row that is no longer bound. With 5 items, rows 0 to 3 get the gap.
        outRect.bottom = if (position in 0 until last) (8 * view.resources.displayMetrics.density).toInt() else 0
    }
}
