package app.newsfeed4

import app.misc.CoroutineLauncher
import cq.g0_2

/**
 * Fetches the post's reactions on the g0_2.b dispatcher; the result is discarded.
 */
class LoadLikersCoroutine(private val adapter: FeedAdapter, private val postId: Int){

    suspend fun run() {
        CoroutineLauncher.withDispatcher(g0_2.b) {
            adapter.feedRepo.getPostReactionWithDefaults(postId)
        }
    }
}
