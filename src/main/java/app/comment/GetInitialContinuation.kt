/*
 * Loads the first page of up to 30 comments on the IO dispatcher, then, back on the caller's
 * context, either reports the error or turns the comments plus any pinned comment into
 * CommentItems for commentsAdapter. The empty-state titleView is shown only when the request
 * succeeds with no comments, and progressBar is hidden on every path.
 */
package app.comment

import android.view.View
import app.validation.errors.ErrorCode
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity
import com.normezo.v5.screens.main.newsfeed.comment.CommentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CommentActivity.getInitial() {

    // A deeplinkSubCommentId of -1 means none, so parent becomes null; any other value is sent as
    // the parent filter.
    val result = withContext(Dispatchers.IO) {
        newsFeedRepository.getComments(
            "comment",
            id = commentId.toInt(),
            cursor = 0,
            limit = 30,
            parent = deeplinkSubCommentId.takeIf { it != -1 }
        )
    }

    if (result.error != null) {
        binding.titleView.visibility = View.GONE
        // A COMMENTS_NOT_SHOWN_IN_MOBILE error hides the title without showing any message.
        if (result.error?.code != ErrorCode.COMMENTS_NOT_SHOWN_IN_MOBILE) {
            ErrorMessenger.showError(this, result.error)
        }

    } else {
        val response = result.successPayload
        val pinnedComment = response?.pinnedComment
        val listOfComments = response?.data.orEmpty()
        var list = listOfComments

        // The pinned comment goes after the regular ones
        pinnedComment?.let {
            list = list.plus(pinnedComment)
        }

        if (list.isNotEmpty()) {
            // The cursor advances only by the regular comments, so a pinned comment does not shift
            // the offset getMore uses; 30 regular plus one pinned advances pagesLoaded by 30.
            pagesLoaded += listOfComments.size
            val loginId = appCache.getUser(true)?.id ?: 0

            // An item is flagged when the logged-in user wrote the comment or it is the
            // deep-linked one; with no cached user, loginId falls back to 0.
            val commentItems = list.map { comment ->
                CommentItem(
                    this@getInitial.postId,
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
            binding.titleView.visibility = View.GONE
            // Position 1 is scrolled to only when the intent asks for the comment section.
            if (intent.getBooleanExtra("ExtrasScrollToCommentSection", false))
                binding.recyclerView.scrollToPosition(1)
        } else {
            binding.titleView.visibility = View.VISIBLE
        }
    }

    binding.progressBar.visibility = View.GONE
}
