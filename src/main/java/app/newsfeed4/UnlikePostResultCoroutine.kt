/*
 * Run as a suspend function, it removes the LIKE reaction from the wrapped post through the
 * adapter's feed repository and returns the repository's AppResult.
 */
package app.newsfeed4

import app.model.AppResult
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.DeleteReactionResponse
import app.model.enums.ContentType
import app.model.enums.ReactionType
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

class UnlikePostResultCoroutine(
        private val response: NewsFeedItemResponse,
        private val adapter: NewsFeedListAdapter) {

    suspend operator fun invoke(): AppResult<DeleteReactionResponse> {
        // request server that post is unliked
        return adapter.feedRepo
                .deleteReaction(ContentType.POST.value, response.id, ReactionType.LIKE)
    }
}
