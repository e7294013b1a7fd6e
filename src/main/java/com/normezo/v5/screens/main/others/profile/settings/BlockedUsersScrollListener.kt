/*
 * Watches the blocked-users list and appends the next page as the user scrolls down to its end,
 * closing the activity's hasMorePages gate so that only one request is in flight.
 */
package com.normezo.v5.screens.main.others.profile.settings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BlockedUsersScrollListener(
    private val manager: LinearLayoutManager,
    private val activity: BlockedUsersActivity
) : RecyclerView.OnScrollListener() {

    // Requests the next page once the end of the list comes into view
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        recyclerView.let {
            if (dy > 0) {
                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val pastVisibleItems = manager.findFirstVisibleItemPosition()

                // For example, 8 visible rows starting at position 22 of 30 gives 30 ≥ 30, which
                // triggers a load.
                if (activity.hasMorePages && visibleItemCount + pastVisibleItems >= totalItemCount) {
                    activity.hasMorePages = false
                    activity.loadBlockedUsers(false)
                }
            }
        }
    }
}
