/*
 * Fetches the next page of up to 30 comments on the IO dispatcher, using pagesLoaded as the offset
 * cursor, and appends them as CommentItems to commentsAdapter. Unlike getInitial it sends no
 * parent filter and ignores any pinned comment. isLoading is cleared at the end on every path.
 */
package app.comment

import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity
import com.normezo.v5.screens.main.newsfeed.comment.CommentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommentActivity.getMore() {
    val result = withContext(Dispatchers.IO) {
        newsFeedRepository.getComments(
            "comment",
            commentId.toInt(),
            cursor = pagesLoaded,
            limit = 30
        )
    }

    result.successPayload?.let {
        val listOfComments = it.data.orEmpty()

        // An empty page adds nothing and leaves the cursor unchanged.
        if (listOfComments.isNotEmpty()) {
            // pagesLoaded counts comments, not pages: after 30 initial and 30 more it is 60, the
            // next cursor.
            pagesLoaded += listOfComments.size
            val loginId = appCache.getUser(true)?.id ?: 0

            val commentItems = listOfComments.map { comment ->
                CommentItem(
                    this@getMore.postId,
                    comment,
                    appCache.getLanguageCode(),
                    appCache.getUser(true)?.id ?: 0,
                    loginId == comment.user.id ||
                            deeplinkSubCommentId == comment.id,
                    postType,
                    userUseCase,
                    commentActionListener
                )
            }.toTypedArray()

            commentsAdapter.addItems(*commentItems)
        }
    }

    // Errors are shown unless their code is COMMENTS_NOT_SHOWN_IN_MOBILE.
    if (result.error != null && result.error?.code != ErrorCode.COMMENTS_NOT_SHOWN_IN_MOBILE) {
        ErrorMessenger.showError(this, result.error)
    }
    isLoading = false
}
