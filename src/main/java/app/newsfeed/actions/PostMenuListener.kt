/*
 * Handles the choice picked from a feed post's option menu in HomeFragmentV2 by mapping the option
 * index to an action on the given post. Index 0 opens EditPostActivity with the post's fields as
 * extras. Indices 1 and 4 open a yes/no dialog whose listener, one of the two nested classes,
 * removes or reports the post. Indices 2 and 3 call setFeedSectionText with true or false, and any
 * other index does nothing. The position passed in is the post's row in the fragment's adapter,
 * and a removal later deletes whatever row sits there.
 */
package app.newsfeed.actions

import android.content.DialogInterface
import android.content.Intent
import app.misc.PostMapper
import androidx.lifecycle.lifecycleScope
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import app.feed.FeedItem
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.model.enums.ActivityTargetType
import app.model.enums.MentionType
import app.report.OptionDialogs
import app.report.ReportDialog
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.normezo.R
import com.normezo.v5.screens.home.HomeFragmentV2
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PostMenuListener(
    private val fragment: HomeFragmentV2,
    private val post: FeedItem,
    private val mediaType: String,
    private val position: Int
) : OptionDialogs.OnOptionSelectedListener {
    override fun onSelected(index: Int) {
        when (index) {
            0 -> {
                val context = fragment.requireActivity()
                val intent = Intent(context, EditPostActivity::class.java)
                intent.putExtra("id", post.post.postId)
                intent.putExtra("message", post.post.content)
                // The "type" extra carries the poster's user id, not a type value.
                intent.putExtra("type", post.post.user.id)
                intent.putExtra("mediaType", mediaType)
                intent.putExtra("context", post.post.link?.context)

                // Each mention becomes an Annotation with its from and to indices, the
                // user-mention type description and the user's id, display name and role name. A
                // post with two mentions therefore sends a two-element array, and a post with none
                // sends an empty one.
                val mentions = post.post.mentions
                val annos = mentions.map { m ->
                    val type = MentionType.USER_MENTION.description
                    val user = m.user
                    val role = PostMapper.roleName(user.role)
                    val annoUser = AnnotationUser(user.id, user.displayName, role)
                    Annotation(m.fromIndex, m.toIndex, type, annoUser)
                }.toTypedArray()

                intent.putExtra("mention_annotations", annos)
                intent.putExtra("ExtrasPosition", position)
                // The edit screen is started through the fragment's likesLauncher rather than
                // startActivity, and the row position is stored in AppState just after.
                fragment.likesLauncher.launch(intent)
                AppState.isDebug
                AppState.selectedIndex = position
            }
            1 -> {
                fragment.requireActivity().let { ctx ->
                    val dialog = DialogBuilder(ctx).create(
                        fragment.getString(R.string.app_name),
                        fragment.getString(R.string.feed_removepostdialog_text_body),
                        fragment.getString(android.R.string.yes),
                        fragment.getString(android.R.string.no),
                        RemovePostConfirmListener(position, post, fragment),
                        true
                    )
                    dialog?.show()
                }
            }
            2 -> {
                // Options 2 and 3 make the same call on the same post id and differ only in the
                // boolean flag.
                fragment.setFeedSectionText(fragment.adapter, post.post.postId, true)
            }
            3 -> {
                fragment.setFeedSectionText(fragment.adapter, post.post.postId, false)
            }
            4 -> {
                fragment.requireActivity().let { ctx ->
                    val dialog = DialogBuilder(ctx).create(
                        fragment.getString(R.string.app_name),
                        fragment.getString(R.string.feed_reportdialog_text_body),
                        fragment.getString(android.R.string.yes),
                        fragment.getString(android.R.string.no),
                        ReportPostConfirmListener(fragment, post),
                        true
                    )
                    dialog?.show()
                }
            }
        }
    }

    /**
     * The removal runs only from negativeMethod; positiveMethod does nothing.
     */
    class RemovePostConfirmListener(
        private val position: Int,
        private val post: FeedItem,
        private val fragment: HomeFragmentV2
    ) : DualDialogListener {
        override fun negativeMethod(dialog: DialogInterface) {
            // On the main dispatcher in the fragment's lifecycle scope, this first awaits
            // post.delete() and only then removes the row at the saved position. If the scope is
            // cancelled while the delete is suspended, the row stays.
            fragment.lifecycleScope.launch(
                Dispatchers.Main
            ) {
                post.delete()
                fragment.adapter.removeItem(position)
            }
        }

        override fun positiveMethod(dialog: DialogInterface) {}
    }

    /**
     * Only negativeMethod acts here; positiveMethod does nothing.
     */
    class ReportPostConfirmListener(
        private val fragment: HomeFragmentV2,
        private val post: FeedItem
    ) : DualDialogListener {
        override fun negativeMethod(dialog: DialogInterface) {
            val context = fragment.requireActivity()
            val scope = fragment.lifecycleScope
            val cache = fragment.appCache
            val postRepo = fragment.feedUseCase
            // The ReportDialog is built from the fragment's activity, lifecycle scope, appCache
            // and feedUseCase. It reports the post as a POST target with its id, its post-type
            // label and an empty list.
            val reportDialog = ReportDialog(context, scope, cache, postRepo)
            reportDialog.report(
                ActivityTargetType.POST,
                post.post.postId,
                post.postType().label,
                emptyList()
            )
        }

        override fun positiveMethod(dialog: DialogInterface) {}
    }
}
