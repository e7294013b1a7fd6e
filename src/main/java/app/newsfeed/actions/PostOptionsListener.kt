/*
 * Turns the option picked in a post's options dialog into an action on the owning newsfeed
 * fragment. Editing passes the post's content, mentions and group to the edit screen and records
 * the row position. Removing and reporting each open a confirmation dialog whose nested listener
 * carries the post onward, and both act only in negativeMethod. The two subscribe options replace
 * the adapter row in place.
 */
package app.newsfeed.actions

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialogs.DualDialogListener
import app.feed.FeedItem
import app.misc.AppState
import app.misc.PostMapper
import app.model.enums.ActivityTargetType
import app.model.enums.MentionType
import app.report.OptionDialogs
import app.report.ReportDialog
import app.dialogs.DialogBuilder
import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.AnnotationUser
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * position is the adapter row index, used both for in-place updates and as AppState.selectedIndex,
 * and a null mediaType reaches the editor as an empty string.
 */
class PostOptionsListener(
    private val fragment: NewsfeedFragment,
    private val post: FeedItem,
    private val mediaType: String?,
    private val position: Int
) : OptionDialogs.OnOptionSelectedListener {

    /**
     * Index 0 edits, 1 removes, 2 and 3 change the subscribe row, and 4 reports; any other index
     * does nothing.
     */
    override fun onSelected(index: Int) {
        when (index) {
            0 -> {
                val activity = fragment.requireActivity()
                val intent = Intent(activity, EditPostActivity::class.java)
                intent.putExtra("id", post.data.postId)
                intent.putExtra("message", post.data.content)
                intent.putExtra("type", post.postType().label)
                intent.putExtra("mediaType", mediaType ?: "")
                intent.putExtra("context", post.data.link?.context)
                // With groups enabled the post's own group is used, otherwise the cached group
                intent.putExtra(
                    "ExtrasGroupId",
                    if (fragment.remoteConfigViewModel.isGroupsEnabled()) post.data.group?.id else fragment.appCache.getGroup()?.id
                )
                // Each mention is rebuilt as an Annotation that keeps its character range, is
                // tagged as a user mention, and carries the user's id, display name and role name
                // mapped by PostMapper, then is sent as a typed array.
                intent.putExtra(
                    "mention_annotations",
                    post.data.mentions.map { annotation ->
                        Annotation(
                            annotation.fromIndex,
                            annotation.toIndex,
                            MentionType.USER_MENTION.description,
                            AnnotationUser(
                                annotation.user.id,
                                annotation.user.displayName,
                                PostMapper.roleName(annotation.user.role)
                            )
                        )
                    }.toTypedArray()
                )
                // The position travels with the intent so the edit result can be matched back to
                // its row.
                intent.putExtra("ExtrasPosition", position)
                // The intent goes through the fragment's groupLauncher rather than startActivity,
                // so the result is delivered back to the fragment.
                fragment.groupLauncher.launch(intent)
                AppState.selectedIndex = position
            }
            1 -> {
                val activity = fragment.requireActivity()
                // createDualDialog returns a nullable dialog, and the safe call skips show() when
                // no dialog is built.
                DialogBuilder(activity).createDualDialog(
                    fragment.getString(R.string.app_name),
                    fragment.getString(R.string.feed_removepostdialog_text_body),
                    fragment.getString(android.R.string.yes),
                    fragment.getString(android.R.string.no),
                    RemovePostDialogListener(
                        position = position,
                        post = post,
                        fragment = fragment
                    ),
                    true
                )?.show()
            }
            2 -> {
                // This branch sends true; index 3 sends false to the same row.
                fragment.feedAdapter.updateItem(
                    position, TextItem.SubscribeNewsFeedItem(true)
                )
            }
            3 -> {
                fragment.feedAdapter.updateItem(
                    position, TextItem.SubscribeNewsFeedItem(false)
                )
            }
            4 -> {
                val activity = fragment.requireActivity()
                DialogBuilder(activity).createDualDialog(
                    fragment.getString(R.string.app_name),
                    fragment.getString(R.string.feed_reportdialog_text_body),
                    fragment.getString(android.R.string.yes),
                    fragment.getString(android.R.string.no),
                    ReportPostDialogListener(
                        fragment = fragment,
                        post = post
                    ),
                    true
                )?.show()
            }
        }
    }

    /**
     * Keeps the row position and post from the options step so that removePostCoroutine can act on
     * the right entry once the dialog is answered.
     */
    class RemovePostDialogListener(
        private val position: Int,
        private val post: FeedItem,
        private val fragment: NewsfeedFragment
    ) : DualDialogListener {

        override fun positiveMethod(dialog: DialogInterface) {}

        override fun negativeMethod(dialog: DialogInterface) {
            // Launching in the fragment's lifecycleScope on Main cancels the removal if the
            // fragment's lifecycle is destroyed first.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                removePostCoroutine(
                    position = position,
                    post = post,
                    fragment = fragment
                )
            }
        }
    }

    /**
     * Holds only the fragment and post, because reporting needs no row position.
     */
    class ReportPostDialogListener(
        private val fragment: NewsfeedFragment,
        private val post: FeedItem
    ) : DualDialogListener {

        override fun positiveMethod(dialog: DialogInterface) {}

        override fun negativeMethod(dialog: DialogInterface) {
            val activity = fragment.requireActivity()
            val scope = fragment.lifecycleScope
            val resources = fragment.appCache
            val dm = fragment.feedPager
            // The report dialog gets the activity, the fragment's coroutine scope, its appCache
            // and its feedPager. It reports this post with its type label and an empty info list.
            val reportDialog = ReportDialog(
                activity, scope, resources,
                dm
            )
            reportDialog.report(
                objectType = ActivityTargetType.POST,
                objectId = post.data.postId,
                postType = post.postType().label,
                info = emptyList()
            )
        }
    }
}
