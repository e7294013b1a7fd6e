/*
 * Suspend call asking the adapter's feed repository to subscribe to the wrapped post by its id,
 * returning the repository's nullable AppError.
 */
package app.newsfeed4

import app.model.AppError
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

class SubscribePostErrorCoroutine(
        private val response: NewsFeedItemResponse,
        private val adapter: NewsFeedListAdapter) {

    suspend operator fun invoke(): AppError? {
        return adapter.feedRepo.subscribePost(response.id)
    }
}
