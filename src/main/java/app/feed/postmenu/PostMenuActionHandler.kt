/*
 * Turns the index picked in the post options dialog into an action on one feed post. The
 * presenter, post, media type and list position come in through the constructor, and every action
 * works on that one position. Option 0 opens the edit screen through the presenter's
 * photoLauncher. Options 1 and 4 first ask for confirmation through DialogBuilder. Options 2 and 3
 * replace the list row with a subscribe-state item. Any other index does nothing.
 */
package app.feed.postmenu

import android.content.DialogInterface
import android.content.Intent
import app.misc.AppState
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import app.feed.FeedItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.model.enums.ActivityTargetType
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import app.report.OptionDialogs as OptionsDialog
import app.report.ReportDialog

/**
 * position is the adapter index of the post, and it is reused for the list update, the removal and
 * the selected index in AppState.
 */
class PostMenuActionHandler(
    private val activity: NewsFeedPresenter,
    private val post: FeedItem,
    private val mediaType: String,
    private val position: Int
) :
    OptionsDialog.OnOptionSelectedListener {
    /**
     * Called when an option is selected
     *
     * @param attachType The option that was selected
     */
    override fun onSelected(attachType: Int) {
        when (attachType) {
            0 -> {
                // The edit screen reads the post's id, text, type label, media type and link
                // context from these extras, so their keys must match what EditPostActivity
                // expects.
                val intent = Intent(activity.activity, EditPostActivity::class.java)
                intent.putExtra("id", post.post.postId)
                intent.putExtra("message", post.post.content)
                intent.putExtra("type", post.postType().label)
                intent.putExtra("mediaType", mediaType)
                intent.putExtra("context", post.post.link?.context)
                // Where the group id comes from depends on the remote flag: with groups enabled it
                // is the post's own group, otherwise the cached group, and either can be null.
                intent.putExtra(
                    "ExtrasGroupId", when (activity.remoteConfigViewModel.isGroupsEnabled()) {
                        true -> post.post.group?.id
                        else -> activity.appCache.getGroup()?.id
                    }
                )
                intent.putExtra("ExtrasPosition", position)
                activity.photoLauncher.launch(intent)

                AppState.isDebug
                // Records which row is being edited, so that code reading AppState after the edit
                // screen returns can find that row.
                AppState.selectedIndex = position

            }

            1 -> {
                val builder = DialogBuilder(activity.activity)
                val positiveAction = activity.activity.getString(android.R.string.yes)
                val negativeAction = activity.activity.getString(android.R.string.no)
                val dialog = builder.create(
                    activity.activity.getString(R.string.app_name),
                    activity.activity.getString(R.string.feed_removepostdialog_text_body),
                    positiveAction,
                    negativeAction,
                    object : DualDialogListener {
                        // The delete request runs from negativeMethod, and positiveMethod is
                        // empty, so the button wired to negativeMethod inside DialogBuilder is the
                        // one that deletes. lifecycleScope!! throws if the presenter has no scope.
                        override fun negativeMethod(dialog: DialogInterface) {
                            activity.lifecycleScope!!.launch(Dispatchers.Main) {
                                val result = activity.newsFeedRepository.deletePost(post.post.postId)
                                // The repository result goes to the presenter together with the
                                // row index, and the presenter decides there whether to remove the
                                // row.
                                activity.handleListItemRemoval(result, position)
                            }
                        }

                        override fun positiveMethod(dialog: DialogInterface) {
                        }

                    },
                    true
                )
                // create can return null, and in that case no dialog appears and nothing is
                // deleted.
                dialog?.show()
            }

            // Swaps the row at position for a subscribed item, passing true; option 3 does the
            // same with false.
            2 -> {
                activity.feedAdapter.updateItem(
                    position, TextItem.SubscribeNewsFeedItem(
                        true
                    )
                )
            }

            3 -> {
                activity.feedAdapter.updateItem(
                    position, TextItem.SubscribeNewsFeedItem(
                        false
                    )
                )
            }

            4 -> {
                val builderReport = DialogBuilder(activity.activity)
                val reportTitle = activity.activity.getString(R.string.app_name)
                val reportText = activity.activity.getString(R.string.feed_reportdialog_text_body)
                val reportYesText = activity.activity.getString(android.R.string.yes)
                val reportNoText = activity.activity.getString(android.R.string.no)
                val dialogReport = builderReport.create(
                    reportTitle,
                    reportText,
                    reportYesText,
                    reportNoText,
                    object : DualDialogListener {
                        override fun negativeMethod(dialog: DialogInterface) {
                            // As with removal, the report runs from negativeMethod. It sends the
                            // post id as a POST target with the post's type label and an empty
                            // list.
                            ReportDialog(
                                activity.activity,
                                activity.lifecycleScope!!,
                                activity.appCache,
                                activity.newsFeedRepository
                            )
                                .report(
                                    ActivityTargetType.POST,
                                    post.post.postId, post.postType().label,
                                    emptyList()
                                )
                        }

                        override fun positiveMethod(dialog: DialogInterface) {
                        }

                    },
                    true
                )

                dialogReport?.show()
            }
        }
    }
}
