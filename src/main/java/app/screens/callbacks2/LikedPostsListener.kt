package app.screens.callbacks2

import androidx.lifecycle.Observer
import app.feed.FeedItem as Postable
import com.normezo.v5.screens.main.others.liked.LikedPostsActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem

/**
 * Shared callback object holding two captured values.
 *
 * The [owner] field is the captured screen or callback, [argument] the second captured value.
 */
class LikedPostsListener(
    val owner: Any,
    val argument: Any,
) : Observer<Any?> {

    override fun onChanged(t: Any?) {
        collectPosts(t)
    }


    @Suppress("UNCHECKED_CAST")
    private fun collectPosts(t: Any?) {
        val activity = owner as LikedPostsActivity
        val headerType = argument as TextItem.HeaderType
        val postables = t as List<Postable>
        // Clearing first makes each emission replace the list instead of appending to it.
        activity.feedAdapter.clear()

        activity.feedAdapter.addItems(
                *activity.newsFeedItemMapper.createItems(postables, headerType).toTypedArray()
        )

        // Loading more is re-enabled after every full refresh, even when the list is empty.
        activity.canLoadMore = true
    }
}
