/*
 * Loads the next page of comments for PostActivity on the IO dispatcher, merges it into the
 * adapter and shows any error. The activity's scrollPosition is the paging offset: it starts at 0
 * and grows by each page's size, and the first page also carries the pinned comment.
 * isSharePending is cleared for the whole run and set again at its end, which keeps
 * PostScrollListener from firing meanwhile. After the first run it may open CommentActivity for a
 * deep-linked comment.
 */
package app.newsfeed

import android.content.Intent
import app.utils.ErrorMessenger
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadCommentsCoroutine(
    private val activity: PostActivity,
    private val scrollToTop: Boolean
) {
    suspend fun run() {
        activity.isSharePending = false
        val resultData = withContext(Dispatchers.IO) {
            LoadCommentsPageCoroutine(activity).run()
        }
        val comments = resultData.successPayload
        val error = resultData.error
        if (comments != null) {
            var newComments = comments.data ?: listOf()
            activity.selectedComment = comments.pinnedComment
            // Only the first page appends the pinned comment, at its end; if it is also in the
            // page, the distinctBy below drops this copy, e.g. ids [5, 7] plus pinned 7 become [5,
            // 7].
            if (activity.scrollPosition == 0) {
                activity.selectedComment?.let {
                    newComments = newComments + listOf(it)
                }
            }
            val adapter = activity.adapter
            // False for the first page and true for later ones, since scrollPosition is read
            // before it is increased.
            adapter.isBound = activity.scrollPosition != 0
            // Counts only server comments, not the pinned one, so a first page of 30 plus a pinned
            // comment moves the offset to 30.
            activity.scrollPosition += comments.data?.size ?: 0
            adapter.comments.addAll(ArrayList(newComments))
            // Keep only the first comment of each id
            adapter.comments = ArrayList(adapter.comments.distinctBy { it.id })
            adapter.notifyDataSetChanged()
            if (scrollToTop) {
                activity.binding.recyclerView.scrollToPosition(2)
            }

            adapter.highlightedCommentId = activity.deeplinkCommentId ?: -1
        } else if (error != null) {
            ErrorMessenger.showError(activity, error)
        }
        // Open the deep-linked comment once, after the first page has been loaded
        if (!activity.isNewsFeedLoaded && activity.deeplinkSubCommentId != -1) {
            val adapter = activity.adapter
            val indexOfTargetComment = adapter.comments.indexOfFirst { comment ->
                comment.id == (activity.deeplinkCommentId ?: -1)
            }
            val targetComment = adapter.comments.firstOrNull { comment ->
                comment.id == (activity.deeplinkCommentId ?: -1)
            }
            targetComment?.let {
                val intent = Intent(activity, CommentActivity::class.java)
                intent.putExtra("comment_id", it.id)
                intent.putExtra("post_id", activity.newsFeedItem?.id)
                intent.putExtra("name", it.user.name)
                intent.putExtra("user_id", it.user.id)
                intent.putExtra("user_img_url", it.user.displayPhoto?.url)
                intent.putExtra("date", it.createdAt)
                intent.putExtra("msg", it.message)
                intent.putExtra("comment_cnt", it.commentStats.comments)
                intent.putExtra("post_type", activity.newsFeedItem?.type)
                intent.putExtra("role", it.user.role)
                intent.putExtra("ExtrasGroupId",
                    if (activity.remoteConfigViewModel.isGroupsEnabled())
                        activity.newsFeedItem?.group?.id
                    else
                        activity.appCacheRepository.getGroup()?.id)
                intent.putExtra("position", indexOfTargetComment)
                intent.putExtra("ExtrasScrollToCommentSection", true)
                intent.putExtra("ExtrasIsUserMentionEnabled", activity.isCommentsEnabled)
                it.getUserMentioned().takeIf { mentions -> mentions.isNotEmpty() }?.let { mentions ->
                    intent.putExtra("mention_annotations", mentions.toTypedArray())
                }
                intent.putExtra("ExtrasDeeplinkSubCommentId", activity.deeplinkSubCommentId)
                activity.startActivityForResult(intent, 12)
            }
            activity.isNewsFeedLoaded = true
        }
        activity.isSharePending = true
    }
}
