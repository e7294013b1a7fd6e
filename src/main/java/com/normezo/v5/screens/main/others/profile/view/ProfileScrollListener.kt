/*
 * Loads the next profile feed page when a downward scroll reaches the last item. It shares the
 * activity's canLoadMore flag and clears it before each load, so later scroll events wait until
 * the activity sets the flag again.
 */
package com.normezo.v5.screens.main.others.profile.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ProfileScrollListener(
    val manager: LinearLayoutManager,
    val activity: ViewPageProfileActivity
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val visibleItemCount = manager.childCount
            val totalItemCount = manager.itemCount
            val firstVisibleItem = manager.findFirstVisibleItemPosition()

            val value = activity.newsfeedVM.totalCountView.value ?: 0

            // Everything available has already been loaded
            if (value <= activity.newsfeedVM.config.offset) return

            // For example, 5 rows shown from position 15 of 20 gives 15 + 5 >= 20, which starts
            // one load.
            if (activity.canLoadMore && visibleItemCount + firstVisibleItem >= totalItemCount) {
                activity.canLoadMore = false
                activity.newsfeedVM.loadFeeds(false)
            }
        }
    }
}
