/*
 * Submits a comment for the adapter's expanded post and updates the feed from the outcome. The
 * request runs on Dispatchers.IO, and the rest resumes in the caller's context. Nothing happens
 * when no item is expanded. An error either shows a deleted-post toast and is logged, or goes to
 * ErrorMessenger. On success an analytics event is chosen by post type, the returned comment is
 * appended to the adapter's comments, the count is raised, and a broadcast lets other screens pick
 * up the new counters.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import android.content.Intent
import android.widget.Toast
import app.analytics.Analytics
import app.logging.AppUtils
import app.model.enums.MentionType
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.newsfeed.CommentBody
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentResponse
import com.normezo.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PostAdapter.addComment(
    scope: CoroutineScope,
    commentBody: CommentBody,
    position: Int,
    newAnnotationsList: List<Annotation>
) {
  val item = expandedItem ?: return

  val result = withContext(Dispatchers.IO) {
    // Job items are sent with the "job" kind and every other type as "post", keyed by the item id.
    preferences.commentOnPost(if (item.type == "job") "job" else "post", item.id, commentBody)
  }

  val err = result.error
  if (err != null) {
    when (err.code) {
      ErrorCode.CommentPostError -> {
        ToastUtils.showToast(
            activity,
            activity.getString(R.string.post_deleted),
            Toast.LENGTH_SHORT
        )
        AppUtils.logErrorFor(activity, scope::class.java, Throwable(err.message))
      }

      else -> ErrorMessenger.showError(activity, err)
    }
  } else {
    // A success without a payload ends here and leaves the count and the list untouched.
    val commentResponse: CommentResponse = result.successPayload ?: return

    var title = activity.getString(R.string.feed_postitem_text_comment)
    var commentsText = activity.getString(R.string.feed_postitem_text_comments)

    when (expandedItem?.type!!) {
      "discussion" -> {
        Analytics.Events.trackEventWithParams(
            "post_answer_question",
            hashMapOf("post_id" to position, "answer_id" to commentResponse.id)
        )
        title = activity.getString(R.string.feed_postitem_text_answer)
        commentsText = activity.getString(R.string.feed_postitem_text_answers)
      }

      else -> {
        // Collects the user ids of user-mention annotations only; an annotation without a user
        // contributes null.
        val mentionsIds = newAnnotationsList
            .filter { it.annotationType == MentionType.USER_MENTION.description }
            .map { it.user?.id }

        Analytics.Events.trackEventWithParams(
            "post_comment",
            hashMapOf(
                "post_id" to position,
                "comment_id" to commentResponse.id,
                "post_type" to expandedItem?.type,
                "mentions" to mentionsIds
            )
        )
      }
    }


    commentCount += 1
    comments.add(commentResponse)
    // The row index sits one past the list size: after a third comment is added, size 3 gives row
    // 4.
    val newItemPos = comments.size + 1

    notifyItemInserted(newItemPos)
    listener?.onEmptyStateClicked()

    // Let other screens refresh the post's counters
    val activity = activity
    // These non-null assertions throw if the expanded item or its stats are null at this point.
    val id = expandedItem?.id!!
    val likes = expandedItem?.postStats?.likes!!
    val shares = expandedItem?.postStats?.shares!!

    // Sent as a "like" update with is_liked false, so receivers get the current like and share
    // counts plus the incremented comment count.
    val intent = Intent().apply {
      action = "update_post"
      putExtra("broadcast_type", "like")
      putExtra("id", id)
      putExtra("is_liked", false)
      putExtra("like_count", likes)
      putExtra("share_count", shares)
      putExtra("comment_count", commentCount)
    }
    activity.sendBroadcast(intent)
  }
}
