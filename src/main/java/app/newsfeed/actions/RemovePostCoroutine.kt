package app.newsfeed.actions

import app.feed.FeedItem

/**
 * Deletes the post, then removes the item at [position] from the fragment's feed adapter.
 */
suspend fun removePostCoroutine(
    post: FeedItem,
    fragment: NewsfeedFragment,
    position: Int
) {
    // The adapter row is removed only after delete completes without throwing.
    post.delete()
    fragment.feedAdapter.removeItem(position)
}
