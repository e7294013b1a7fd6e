/*
 * Opens CommentActivity for one comment when its view is tapped. It passes the comment's author,
 * text, timing and count from the constructor, together with the expanded post's id, type and
 * group, the adapter's expanded flag and its source. The activity is launched with
 * startActivityForResult and request code 12, so the result comes back to the adapter's activity.
 */
package app.newsfeed4

import app.newsfeed4.NewsFeedAdapter as PostAdapter
import android.content.Intent
import android.view.View
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.normezo.v5.screens.main.newsfeed.comment.CommentActivity

internal class CommentClickListener(
    private val adapter: PostAdapter,
    private val commentId: Int,
    private val userFullName: String,
    private val userId: Int,
    private val userPhoto: String,
    private val createdAtMillis: Long,
    private val createdAt: String,
    private val comment: String,
    private val commentCount: Int,
    private val role: String,
    private val position: Int,
    private val mentionAnnotations: List<Annotation>?,
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.activity.startActivityForResult(
            Intent(adapter.activity, CommentActivity::class.java).apply {
                putExtra("comment_id", commentId)
                // Without an expanded item, the post id falls back to 0.
                putExtra("post_id", adapter.expandedItem?.id ?: 0)
                putExtra("name", userFullName)
                putExtra("user_id", userId)
                putExtra("user_img_url", userPhoto)
                putExtra("date", createdAtMillis)
                putExtra("date", createdAt)
                putExtra("msg", comment)
                putExtra("comment_cnt", commentCount)
                putExtra("post_type", adapter.expandedItem?.type)
                putExtra("role", role)
                putExtra("ExtrasIsUserMentionEnabled", adapter.isExpanded)
                putExtra("ExtrasGroupId", adapter.expandedItem?.group?.id)
                putExtra("ExtraNewsFeed", adapter.source)
                // The position is shifted down by one, so a comment at adapter row 5 is sent as 4.
                putExtra("position", position - 1)
                // Mention annotations are attached as an array only when the list is non-null and
                // non-empty.
                mentionAnnotations
                    .takeUnless { it.isNullOrEmpty() }
                    ?.let { putExtra("mention_annotations", it.toTypedArray()) }
            },
            12,
        )
    }
}
