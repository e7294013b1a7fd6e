/*
 * Watches scrolling on the screen's list and asks the screen for the next page once the list can
 * scroll no further down.
 */
package app.blocklist

import android.view.ViewTreeObserver
import com.normezo.v5.screens.main.others.profile.settings.DiscussionRequestsActivity

/** Loads the next page of pending discussions once the list is scrolled to its end. */
class ScrollChangedListener(private val activity: DiscussionRequestsActivity) : ViewTreeObserver.OnScrollChangedListener {

    override fun onScrollChanged() {
        val list = activity.binding.recyclerView
        // canScrollVertically(1) is false at the bottom. The other checks prevent a second load
        // while one is running and prevent paging an empty list.
        if (!activity.isLoadingMore && !list.canScrollVertically(1) && activity.mAdapter.itemCount > 0) {
            activity.getMore()
        }
    }
}
