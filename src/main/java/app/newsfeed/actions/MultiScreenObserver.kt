/*
 * Routes LiveData updates and activity results from several screens through one class, picking the
 * branch by the kind number fixed at construction and casting the owner to the screen that branch
 * expects. A kind paired with an owner of another type throws a ClassCastException on the first
 * callback. Both callbacks read the same kind but number it differently. In onActivityResult only
 * kind 1 has its own branch and every other kind goes to the search screen. onChanged has branches
 * for 0 and 2 to 5, and all remaining kinds go to the registration step 3 screen.
 */
package app.newsfeed.actions

import android.app.Activity
import android.os.Build
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.newsfeed.post.NewPostActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.edit.items.posts.PostsSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.search.SearchResultsActivity
import app.content.Mention
import app.feed.FeedItem
import app.di.SingleUseValue
import app.report.AlreadyJoinedDialogFragment as GroupSwitchDialog
import app.newsfeed2.UserMentionAdapter
import views.ViewUtils

/**
 * Shared observer and activity-result callback; what each callback does depends on [kind].
 */
class MultiScreenObserver(
    private val kind: Int,
    private val owner: Any
) : Observer<Any?>, ActivityResultCallback<ActivityResult> {

    /**
     * Only an OK result with a non-null intent reaches an adapter. The position comes from the
     * ExtrasPosition extra and is -1 when that extra is absent; it is passed to updateItem
     * unchanged, together with the whole intent.
     */
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            1 -> {
                val holder = owner as NewsfeedFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        val position = intent.getIntExtra("ExtrasPosition", -1)
                        holder.feedAdapter.updateItem(position, intent)
                    }
                }
            }
            else -> {
                // Reached for kind 0 and every kind above 1, so the owner must be a
                // SearchResultsActivity for all of them.
                val activity = owner as SearchResultsActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val intent = result.data
                    if (intent != null) {
                        val position = intent.getIntExtra("ExtrasPosition", -1)
                        activity.resultsAdapter.updateItem(position, intent)
                    }
                }
            }
        }
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = owner as NewsfeedFragment
                // The value must be a SingleUseValue wrapping a GroupResponse; a null result from
                // take() skips the dialog entirely.
                val group = (value as SingleUseValue<*>).take() as GroupResponse?
                if (group != null) {
                    // Both dialogs held by the fragment are dismissed before the switch dialog is
                    // shown, and its positive action is a GroupUpdateAction built from the
                    // fragment and the group.
                    fragment.reportDialog?.dismiss()
                    fragment.groupDialog?.dismiss()
                    val dialog = GroupSwitchDialog()
                    val manager = fragment.childFragmentManager
                    dialog.positiveAction = GroupUpdateAction(fragment, group)
                    dialog.show(manager, "GroupSwitch")
                }
            }
            2 -> {
                val activity = owner as GroupPinnedPostActivity
                // A null value counts as not loading and hides the shimmer. The pull-to-refresh
                // spinner is stopped in both branches, so only the shimmer list shows loading.
                val loading = value as Boolean?
                if (loading == true) {
                    activity.binding.swipeRefresh.isRefreshing = false
                    activity.binding.shimmerList.showShimmerAdapter()
                } else {
                    activity.binding.swipeRefresh.isRefreshing = false
                    activity.binding.shimmerList.hideShimmerAdapter()
                }
            }
            3 -> {
                val activity = owner as NewPostActivity
                val mentions = value as List<*>
                val existing = activity.binding.commentInput
                    .mentionedUsers.map { it.id }
                // The suggestion list is left untouched once the current user's id is already
                // among the ids of the mentioned users.
                if (!existing.contains(activity.appCacheRepository.getUser(true)?.id)) {
                    // Mentions whose user has an empty display name are dropped; for example,
                    // three mentions with names "A", "" and "B" leave two users.
                    val userList = mentions
                        .filter { (it as Mention).user.displayName.length > 0 }
                        .map { mentionItem -> (mentionItem as Mention).user }
                    val adapter = activity.binding.commentInput
                        .mentionAdapter as? UserMentionAdapter
                    if (adapter != null) {
                        // Automatic notification is turned off before clear and addAll, and a
                        // single notifyDataSetChanged follows once the list has been replaced.
                        adapter.setNotifyOnChange(false)
                        adapter.clear()
                        adapter.addAll(userList)
                        adapter.notifyDataSetChanged()
                        // An open dropdown shows the new list as it is; a closed one is anchored
                        // and opened.
                        if (!activity.binding.commentInput.isPopupShowing()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                val input = activity.binding.commentInput
                                val container = activity.binding.headerLayout
                                // With the header layout visible the dropdown hangs from divider1,
                                // otherwise from the input itself; below API 23 the anchor is left
                                // as it was.
                                val anchor = if (container.visibility == View.VISIBLE) {
                                    activity.binding.divider1.id
                                } else {
                                    activity.binding.commentInput.id
                                }
                                input.setDropDownAnchor(anchor)
                            }
                            activity.binding.commentInput.showDropDown()
                        }
                    }
                }
            }
            4 -> {
                val fragment = owner as MoreFragment
                // The !! throws if the cached messages row is not found, and the value must be a
                // non-null Boolean.
                ViewUtils.setVisible(
                    fragment.findCachedView<RelativeLayout>(R.id.rl_messages)!!,
                    value as Boolean
                )
            }
            5 -> {
                val activity = owner as ViewPageProfileActivity
                val posts = value as List<*>
                // The posts section item goes in before the posts. pendingItems records the
                // adapter's feedItemCount after that item is added and before the mapped posts are
                // added.
                activity.profileAdapter.addItems(PostsSectionItem())
                activity.pendingItems = activity.profileAdapter.feedItemCount()
                val mapped = activity.newsfeedViewItemMapper.createItems(posts as List<FeedItem>, TextItem.HeaderType.Normal)
                    .toTypedArray<SimpleAdapterItem>()
                activity.profileAdapter.addItems(*mapped)
                // isLoaded is set only after every mapped post has been added to the adapter.
                activity.isLoaded = true
            }
            else -> {
                val activity = owner as RegisterStep3Activity
                val show = value as Boolean
                // true shows the loading overlay; false sets it to GONE, so it takes no layout
                // space.
                activity.findViewByIdCached(R.id.layout_loading_overlay)!!.visibility =
                    if (!show) View.GONE else View.VISIBLE
            }
        }
    }
}
