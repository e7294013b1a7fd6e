package app.feed.postmenu

import app.feed.FeedItem

/** Deletes the post, then removes it from the fragment's list. */
class RemovePostCoroutine(
    private val postItem: FeedItem,
    private val fragment: GroupRecentPostsFragment,
    private val position: Int
) {

    /**
     * Must be called from a coroutine. The adapter row is removed only after delete completes
     * without throwing.
     */
    suspend fun invokeSuspend() {
        postItem.delete()
        fragment.feedAdapter.removeItem(position)
    }
}
