/*
 * On each scroll state change, checks whether the last item is on screen and, if isSharePending
 * allows, calls refreshPostStatus(false). For example, first visible 25 plus 6 children gives 31 ≥
 * 30 items, so it fires.
 */
package app.newsfeed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.normezo.v5.screens.main.newsfeed.PostActivity

    class PostScrollListener(private val layoutManager: LinearLayoutManager, private val activity: PostActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        val visibleItemCount = layoutManager.childCount
        val totalItemCount = layoutManager.itemCount
        // Load the next page once the end of the list is visible
        if (activity.isSharePending &&
            firstVisiblePosition + visibleItemCount >= totalItemCount
        ) {
            // Cleared first so later state changes don't fire again until the flag is set back, as
            // LoadCommentsCoroutine does at its end.
            activity.isSharePending = false
            activity.refreshPostStatus(false)
        }
    }
}
