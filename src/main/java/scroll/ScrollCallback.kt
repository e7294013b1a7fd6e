/*
 * For the inbox image carousel (kind 3), selects the image that ends up fully in view once a
 * scroll comes to rest.
 */
package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.core.ui.appinbox.InboxImageCarousel

/**
 * A list's scroll listener (R8 merged such listeners; [kind] tells which: 3 is the inbox carousel,
 * which selects the image that the snap settles on).
 */
class ScrollCallback(private val target: Any, private val kind: Int) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (kind != 3 || newState != RecyclerView.SCROLL_STATE_IDLE) return
        // When no item is fully visible, the position is NO_POSITION and the selection stays as it
        // was.
        val position = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) InboxImageCarousel.selectPosition(target as InboxImageCarousel, position)
    }
}
