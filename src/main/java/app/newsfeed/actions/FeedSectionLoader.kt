/*
 * Fetches a feed section's posts from its link on the IO dispatcher, using an empty list when the
 * response has no success payload. It then wraps each post as a FeedItem, rebuilds the section's
 * inner adapter items with a normal header, and asks the parent adapter to redraw this section.
 */
package app.newsfeed.actions

import app.feed.FeedItem
import com.normezo.v5.screens.home.FeedSection
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FeedSectionLoader(private val feedSection: FeedSection) {

    suspend fun load() {
        feedSection.posts = withContext(Dispatchers.IO) {
            feedSection.presenter.getNewsFeedFromUrl(feedSection.feedData.link)
                .successPayload?.posts ?: emptyList()
        }

        feedSection.adapter2.setItems(
            feedSection.scope.createItems(
                feedSection.posts.map { FeedItem(it, feedSection.presenter) },
                TextItem.HeaderType.Normal)
        )

        // Notify the parent adapter that this item changed
        feedSection.let { item -> item.adapter?.run { notifyItemChanged(getPosition(item)) } }
    }
}
