/*
 * Suspend call asking the adapter's feed repository to unsubscribe from the wrapped post by id,
 * returning the repository's nullable AppError.
 */
package app.newsfeed4

import app.model.AppError
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

class UnsubscribePostErrorCoroutine(
    private val response: NewsFeedItemResponse,
    private val adapter: NewsFeedListAdapter
) {

    suspend operator fun invoke(): AppError? {
        // request server that post is unsubscribed
        return adapter.feedRepo.unSubscribePost(response.id)
    }

}
