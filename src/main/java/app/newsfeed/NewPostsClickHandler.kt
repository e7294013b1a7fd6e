/*
 * Handles a tap on the new-posts button. It puts the freshly loaded posts at the top of the feed,
 * then hides the button and the empty-state view. The posts are inserted only when the response
 * has no pinned item; the button and empty view are hidden either way.
 */
package app.newsfeed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedResponse
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R

class NewPostsClickHandler(
    private val response: NewsFeedResponse,
    private val fragment: NewsFeedFragment,
    private val newPosts: List<NewsFeedItemResponse>
): (View) -> Unit {

    override fun invoke(it: View) {

        // An item whose isPinned is null counts as not pinned.
        val pinnedItem = response
            .items
            ?.firstOrNull { item -> item.isPinned ?: false }

        // add in newPosts at zero index only if there is no pinned item
        if (pinnedItem == null) {

            fragment.newsfeedAdapter
                .items
                .apply {
                    // Removes posts that are already in the adapter, using equals. For example,
                    // new posts [A, B, C] with B already shown inserts [A, C] at index 0.
                    val filteredPosts = ArrayList(newPosts)
                    fragment.newsfeedAdapter
                        .items
                        .forEach { item ->
                            if (filteredPosts.contains(item)) {
                                filteredPosts.remove(item)
                            }
                        }
                    addAll(0, filteredPosts)
                }

            // The whole list is redrawn because the insert happened directly on the adapter's
            // items.
            fragment.newsfeedAdapter.notifyDataSetChanged()

            // scroll to top to show the new posts
            fragment
                .requireView()
                .findViewById<ShimmerRecyclerViewX>(R.id.rvFeeds)
                .scrollToPosition(0)

        }

        // The button lookup is nullable, so a layout without btnNewPosts is skipped here, whereas
        // llEmpty is required.
        fragment
            .requireView()
            .findViewById<Button?>(R.id.btnNewPosts)
            ?.visibility = View.GONE

        fragment
            .requireView()
            .findViewById<LinearLayout>(R.id.llEmpty)
            .visibility = View.GONE
    }
}
