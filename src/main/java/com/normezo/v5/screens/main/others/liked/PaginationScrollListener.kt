/*
 * Requests the next feed page when the list is scrolled down to its end and the activity's
 * canLoadMore flag allows it. The flag is cleared first, so only one request is made until the
 * activity sets it again.
 */
package com.normezo.v5.screens.main.others.liked

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PaginationScrollListener(
    private val manager: LinearLayoutManager,
    private val activity: LikedPostsActivity
    )
    : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy > 0) {
            val first = manager.childCount
            val count = manager.itemCount
            val visible = manager.findFirstVisibleItemPosition()

            // For example, 5 attached rows with the first visible at position 10 of 15 gives 15 >=
            // 15, so the next page is fetched.
            if (activity.canLoadMore && (first + visible) >= count) {
                activity.canLoadMore = false
                activity.newsfeedVM.fetchFeed(isNewFetch = false)
            }
        }
    }
}
