/*
 * Serves several screens as pull-to-refresh listener, LiveData observer and activity-result
 * callback, casting the owner to the screen each path expects. Only onChanged looks at kind.
 * onRefresh always treats the owner as HomeFragmentV2 and onActivityResult always as
 * GroupActivityV2, whatever kind was given. onChanged has branches for kinds 1 to 3 and 5 to 10,
 * and every other kind, 0 and 4 included, goes to the registration step 1 branch. A kind paired
 * with an owner of another type throws a ClassCastException on the first callback.
 */
package app.newsfeed.actions

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.getCommentCount
import com.peldalix.normezo.entity.http.response.newsfeed.getLikeCount
import com.peldalix.normezo.entity.http.response.newsfeed.getShareCount
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.home.HomeFragmentV2
import com.normezo.v5.screens.login.LoginSignupActivity
import com.normezo.v5.screens.main.cpd.CpdItemActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupPinnedPostActivity
import com.normezo.v5.screens.main.newsfeed.PostActivity
import com.normezo.v5.screens.main.others.MoreFragment
import com.normezo.v5.screens.main.others.profile.edit.EditEducationActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewPageProfileActivity
import com.normezo.v5.screens.register.RegisterStep1Activity
import com.normezo.v5.screens.register.RegisterStep2Activity
import app.analytics.Analytics
import app.content.Mention
import app.countries.CountrySelectDialog
import app.di.SingleUseValue
import app.feed.FeedItem
import app.feed.reaction.ReactionParams
import app.misc.AppState
import app.misc.CoroutineLauncher
import app.model.enums.ProfileContactType
import app.newsfeed2.UserMentionAdapter
import app.newsfeed4.NewsFeedListAdapter
import app.profile.edit.SaveOrDiscardDialog
import app.ui.util.DeviceUtils
import app.ui.util.NetworkUtils
import app.views.ViewUtils

/**
 * Shared refresh, observer and activity-result callback; what [onChanged] does depends on [kind].
 */
class MultiScreenCallback(
    private val kind: Int,
    private val owner: Any
) : SwipeRefreshLayout.OnRefreshListener,
    Observer<Any?>,
    ActivityResultCallback<ActivityResult> {

    /**
     * Every pull runs the home refresh task through CoroutineLauncher on the view model's scope
     * and dispatcher, then reloads notifications with true.
     */
    override fun onRefresh() {
        val fragment = owner as HomeFragmentV2
        val viewModel = fragment.homeScreenVM
        CoroutineLauncher.launch(viewModel.scope, viewModel.dispatcher, HomeRefreshTask(viewModel, null), 2)
        fragment.notificationViewModel.loadNotification(true)
    }

    override fun onChanged(value: Any?) {
        when (kind) {
            1 -> {
                val fragment = owner as NewsfeedFragment
                // Nothing happens when take() gives null, or when the list's adapter is not a
                // NewsFeedListAdapter.
                val params = (value as SingleUseValue<*>).take() as ReactionParams?
                if (params != null) {
                    val adapter = (fragment.findCachedView(R.id.rvFeeds) as ShimmerRecyclerViewX).adapter
                    if (adapter is NewsFeedListAdapter) {
                        // The reaction's position is shifted down by one before it reaches the
                        // adapter; for example, position 3 updates adapter index 2.
                        adapter.updateReaction(params.position - 1, params.reactionType, params.previousReaction, params.isIncrementing)
                    }
                }
            }
            2 -> {
                val activity = owner as LoginSignupActivity
                // The Boolean value is handed straight to DeviceUtils.showUpdateDialog together
                // with the activity.
                DeviceUtils.showUpdateDialog(activity, value as Boolean)
            }
            3 -> {
                val activity = owner as CpdItemActivity
                val show = value as Boolean
                // true shows the loading frame; false sets it to GONE.
                activity.binding.flLoading.visibility = if (!show) View.GONE else View.VISIBLE
            }
            5 -> {
                val activity = owner as GroupPinnedPostActivity
                val list = value as List<*>
                // An empty list changes nothing, not even isNewsFeedLoaded.
                if (list.isNotEmpty()) {
                    // Only items whose data is pinned are mapped and appended; unpinned items in
                    // the same list are dropped.
                    val pinned = list.filter { (it as FeedItem).data.isPinned }
                    val mapper = activity.newsfeedViewItemMapper
                    val mapped = mapper.mapItems(pinned, TextItem.HeaderType.Normal).toTypedArray<SimpleAdapterItem>()
                    activity.getFeedAdapter().addItems(*mapped)
                    val loaded = activity.getFeedAdapter().countItems()
                    // isNewsFeedLoaded is true while the adapter holds fewer items than the view
                    // model's totalCount, so 8 of 20 gives true and 20 of 20 gives false. A null
                    // total counts as 0 and always gives false.
                    val total = activity.newsFeedViewModel.totalCount.value as Int?
                    activity.isNewsFeedLoaded = loaded < (total ?: 0)
                }
            }
            6 -> {
                val activity = owner as PostActivity
                val mentions = value as List<*>
                val existing = activity.binding.commentBar.mentionInput
                    .getMentionedUsers().map { it.userId }
                // No suggestions are shown once the current user's id is already among the
                // mentioned user ids.
                if (!existing.contains(activity.getMentionSuggestionViewModel().currentUserId())) {
                    val userList = mentions
                        .filter { (it as Mention).user.displayName.length > 0 }
                        .map { mentionItem -> (mentionItem as Mention).user }
                    val adapter = activity.binding.commentBar.mentionInput
                        .getMentionAdapter() as? UserMentionAdapter
                    if (adapter != null) {
                        // The adapter is refilled only while the dropdown is closed; while it is
                        // open the new mentions are discarded. No anchor is set before
                        // showDropDown.
                        if (!activity.binding.commentBar.mentionInput.isPopupShowing()) {
                            adapter.setNotifyOnChange(false)
                            adapter.clear()
                            adapter.addAll(userList)
                            adapter.notifyDataSetChanged()
                            activity.binding.commentBar.mentionInput.showDropDown()
                        }
                    }
                }
            }
            7 -> {
                val fragment = owner as MoreFragment
                // The value must be a non-null Boolean; ViewUtils.showIf receives it together with
                // the CPD label view.
                ViewUtils.showIf(fragment.findCachedView(R.id.tv_cpd_label) as TextView, value as Boolean)
            }
            8 -> {
                val activity = owner as EditEducationActivity
                // Nothing is shown when take() gives null. Otherwise the save-or-discard dialog
                // opens with the activity as its listener.
                if ((value as SingleUseValue<*>).take() as Unit? != null) {
                    val dialog = SaveOrDiscardDialog(activity)
                    dialog.listener = activity
                    dialog.show()
                }
            }
            9 -> {
                val activity = owner as ViewPageProfileActivity
                // The pair carries the post id first and a NewsFeedItemResponse second. The
                // analytics user_id is null when currentUser(true) returns null.
                val shared = value as Pair<*, *>
                val params = mapOf(
                    "post_id" to shared.first,
                    "type" to "share_now",
                    "user_id" to activity.viewModel.currentUser(true)?.id
                )
                Analytics.Events.logEvent("post_share", params)
                // NetworkUtils is reset and AppState.pageSize is set to zero after the event is
                // logged and before the broadcast is built.
                NetworkUtils.reset()
                AppState.pageSize = 0
                val item = shared.second as NewsFeedItemResponse
                val itemId = item.id
                val isLiked = item.isLiked
                val likeCount = item.getLikeCount()
                val shareCount = item.getShareCount()
                val commentCount = item.getCommentCount()
                // The broadcast has action update_post and type like. It carries the item's id,
                // liked flag, and like, share and comment counts, all read from the shared item.
                val intent = Intent().apply {
                    action = "update_post"
                    putExtra("broadcast_type", "like")
                    putExtra("id", itemId)
                    putExtra("is_liked", isLiked)
                    putExtra("like_count", likeCount)
                    putExtra("share_count", shareCount)
                    putExtra("comment_count", commentCount)
                }
                activity.sendBroadcast(intent)
            }
            10 -> {
                val dialog = owner as CountrySelectDialog
                val show = value as Boolean
                dialog.binding.loadingView.visibility = if (!show) View.GONE else View.VISIBLE
            }
            else -> {
                val activity = owner as RegisterStep1Activity
                val isSuccessful = value as Boolean
                // A false value does nothing; on success the event is logged before
                // RegisterStep2Activity starts.
                if (isSuccessful) {
                    val method = activity.viewModel.contactType().analyticsName()
                    val params = mapOf(
                        "registration_method" to method,
                        if (activity.viewModel.contactType() == ProfileContactType.EMAIL)
                            "email" to activity.viewModel.email()
                        else
                            "mobile_number" to activity.viewModel.mobileNumber()
                    )
                    Analytics.Events.logEvent("registration_method", params)
                    activity.startActivity(Intent(activity, RegisterStep2Activity::class.java))
                }
            }
        }
    }

    override fun onActivityResult(result: ActivityResult) {
        val activity = owner as GroupActivityV2
        // Cancelled or other results are ignored.
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            if (intent != null) {
                // A missing ExtrasPosition extra defaults to 0 here. The item at that position is
                // updated with TextItem.Reload rather than with the returned intent.
                val position = intent.getIntExtra("ExtrasPosition", 0)
                activity.getGroupPageAdapter().updateItem(position, TextItem.Reload)
            }
        }
    }
}
