/*
 * Acts on the option chosen in a post's menu inside GroupRecentPostsFragment, using that
 * fragment's launcher, adapter, caches and coroutine scope. Option 0 opens the post editor with
 * the post's details and records the list position. Option 1 removes the post after a yes/no
 * dialog, and option 4 opens a report after one. Options 2 and 3 swap the row for a subscribe item
 * set to true or false. Any other value does nothing.
 */
package app.feed.postmenu

import android.content.DialogInterface
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.dialogs.DialogBuilder
import app.dialogs.DualDialogListener
import app.feed.FeedItem
import app.misc.AppState
import app.model.enums.ActivityTargetType
import app.report.OptionDialogs
import app.report.ReportDialog
import com.normezo.R
import com.normezo.v5.screens.main.newsfeed.editpost.EditPostActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class PostMenuHandler constructor(
    private val fragment: GroupRecentPostsFragment,
    private val post: FeedItem,
    private val mediaType: String,
    private val position: Int

) : OptionDialogs.OnOptionSelectedListener {

    override fun onSelected(option: Int) {
        when (option) {

            0 -> { // edit request
                // The extras copy the post's id, text, type label, media type and link context
                // into the editor's intent.
                val intent = Intent(fragment.requireActivity(), EditPostActivity::class.java)
                intent.putExtra("id", post.post.postId)
                intent.putExtra("message", post.post.content)
                intent.putExtra("type", post.postType().label)
                intent.putExtra("mediaType", mediaType)
                intent.putExtra("context", post.post.link?.context)

                var groupId: Int? = null
                // With groups enabled, the group comes from the post and stays null if the post
                // has none. Otherwise it comes from the app cache.
                if (fragment.remoteConfigViewModel.isGroupsEnabled) {
                    post.post.group?.let { group ->
                        groupId = group.id
                    }
                } else {
                    groupId = fragment.appCache.getGroup()?.id
                }

                // A null groupId is still put under the key, so the editor has to handle it being
                // missing.
                intent.putExtra("ExtrasGroupId", groupId)
                intent.putExtra("ExtrasPosition", position)
                // Launched through the fragment's result launcher, so the fragment receives the
                // editor's result.
                fragment.postLikesLauncher.launch(intent)

                // Stores the position in shared app state, apart from the ExtrasPosition extra,
                // once the editor has been launched.
                AppState.selectedIndex = position
            }

            1 -> { // delete request
                val builder =
                    DialogBuilder(fragment.requireActivity())
                builder.build(
                    title = fragment.getString(R.string.app_name),
                    message = fragment.getString(R.string.feed_removepostdialog_text_body),
                    positiveText = fragment.getString(android.R.string.yes),
                    negativeText = fragment.getString(android.R.string.no),
                    listener = object : DualDialogListener {
                        // Removal is bound to negativeMethod, which DialogBuilder's "yes" button
                        // calls; "no" (positiveMethod) does nothing.
                        override fun positiveMethod(dialog: DialogInterface) {}
                        override fun negativeMethod(dialog: DialogInterface) {
                            // Runs on the main thread in the fragment's lifecycle scope, so
                            // removal is cancelled if that lifecycle is destroyed.
                            fragment.lifecycleScope.launch(Dispatchers.Main) {
                                fragment.removePost(post, position)
                            }
                        }
                    }, cancelable = true
                )?.show()
            }

           2 -> {
                // Replaces the row at this position in place; option 3 does the same with false.
                fragment.feedAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(true))
            }

            3 -> {
                fragment.feedAdapter.updateItem(position, TextItem.SubscribeNewsFeedItem(false))
            }

            4 -> {
                 val builder =
                    DialogBuilder(fragment.requireActivity())
                builder.build(
                    title = fragment.getString(R.string.app_name),
                    message = fragment.getString(R.string.feed_reportdialog_text_body),
                    positiveText = fragment.getString(android.R.string.yes),
                    negativeText = fragment.getString(android.R.string.no),
                    listener = object : DualDialogListener {
                        override fun positiveMethod(dialog: DialogInterface) {}
                        // Reporting uses the same handler slot that removal uses above.
                        override fun negativeMethod(dialog: DialogInterface) {

                            // A new ReportDialog is created for each confirmation and reports this
                            // post with an empty list as the last argument.
                            ReportDialog(
                                fragment.requireActivity(),
                                fragment.lifecycleScope,
                                fragment.appCache, fragment.newsFeedRepository
                            ).report(
                                objectType = ActivityTargetType.POST,
                                objectId = post.post.postId,
                                postType = post.postType().label,
                                emptyList()
                            )
                        }

                    }, cancelable = true
                )?.show()
            }
        }
    }
}
