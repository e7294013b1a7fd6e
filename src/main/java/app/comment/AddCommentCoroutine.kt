package app.comment

import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity
import com.peldalix.normezo.entity.http.request.newsfeed.CommentBody
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import app.utils.ErrorMessenger
import kotlinx.coroutines.CoroutineScope

/**
 * The comment bar's send (ActionClickListener2 kind 3 launches it on the screen's scope): posts the
 * typed text with its mention annotations on the thread, as the screen's own send does, then clears
 * the field (or, on an error, shows it and keeps the text) and the loading flag the click set.
 */
fun AddCommentCoroutine(
    activity: CommentActivity,
    message: String,
    annotations: List<Annotation>
): suspend CoroutineScope.() -> Unit = {
    val error = activity.newsFeedRepository.commentOnPost("comment", activity.commentId, CommentBody(message, annotations)).error
    if (error == null) activity.binding.header.commentField.setText("") else ErrorMessenger.showError(activity, error)
    activity.isLoading = false
}
