/*
 * Offsets grid items by splitting spacing across the columns, so every column ends up the same
 * width. For example, with 3 columns, spacing 30 and edges included, the left/right offsets are
 * 30/10, 20/20 and 10/30. Each gap between items is then 30, and so is each outer edge.
 */
package app.ui.layout

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(
  private val spanCount: Int,
  private val spacing: Int,
  private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(
    outRect: Rect,
    view: View,
    parent: RecyclerView,
    state: RecyclerView.State
  ) {
    val position = parent.getChildAdapterPosition(view) // item position
    val column = position % spanCount // item column

    if (includeEdge) {
      outRect.left = spacing - column * spacing / spanCount
      outRect.right = (column + 1) * spacing / spanCount
      if (position < spanCount) { // top edge
        outRect.top = spacing
      }
      outRect.bottom = spacing // item bottom
    } else {
      // Without edges, the same grid gives 0/20, 10/10 and 20/0. The inner gaps stay at 30 and the
      // outer sides get nothing.
      outRect.left = column * spacing / spanCount
      outRect.right = spacing - (column + 1) * spacing / spanCount
      if (position >= spanCount) {
        outRect.top = spacing // item top
      }
    }
  }
}
