package app.newsfeed4

import app.misc.CoroutineLauncher
import kotlinx.coroutines.Dispatchers

/**
 * Fetches the post's reactions on the Dispatchers.IO dispatcher; the result is discarded.
 */
class LoadLikersCoroutine(private val adapter: NewsFeedListAdapter, private val postId: Int){

    suspend fun run() {
        kotlinx.coroutines.withContext(Dispatchers.IO) {
            adapter.feedRepo.getPostReaction(postId)
        }
    }
}
