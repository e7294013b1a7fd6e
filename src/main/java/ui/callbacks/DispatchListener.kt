/*
 * Implements four callback interfaces in one class: a LiveData observer, a swipe-refresh listener,
 * an activity-result callback and an RxJava consumer. Each handler casts the untyped target to the
 * screen it serves, then reads that screen's adapters, bindings and listeners and writes UI state
 * back. Only onChanged looks at type to choose a screen. The other three callbacks each assume one
 * fixed target class. A target or value of the wrong class fails with ClassCastException when the
 * callback fires, not when the object is built.
 */
package ui.callbacks

import android.app.Activity
import android.widget.ProgressBar
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content.Group
import app.analytics.Analytics.Events
import app.di.SingleUseValue
import app.feed.postmenu.GroupChooserDialog
import app.feed.postmenu.GroupRecentPostsFragment
import app.feed.reaction.ReactionParams
import io.reactivex.functions.Consumer
import app.logging.AppUtils.debugLog
import app.main.MainViewModel.MainTab
import app.model.enums.ExperienceType
import app.newsfeed4.NewsFeedListAdapter
import app.newsfeed.NewsFeedFragment
import app.reaction.ReactionFragment
import app.ui.util.NetworkUtils
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import app.analytics.Analytics
import com.normezo.R
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.normezo.v5.screens.main.MainActivity
import com.normezo.v5.screens.main.group.GroupChooserItem
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileEducationSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileWorkSectionItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.register.RegisterStep3Activity
import com.normezo.v5.screens.search.SearchResultsActivity

/**
 * Shared callback object; [target] is the screen it works on and [type] picks
 * the handler used when it is registered as a LiveData observer.
 */
class DispatchListener(val type: Int, val target: Any?) :
    Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<ActivityResult>,
    Consumer<Any> {
    /**
     * The target must be RegisterStep3Activity and t must be a Boolean. true shows the school
     * progress bar and false hides it.
     */
    override fun accept(t: Any) {
        val activity = target as RegisterStep3Activity
        val show = t as Boolean
        (activity.findViewByIdCached(R.id.pb_school) as ProgressBar).isVisible = show
    }

    /**
     * The item is updated only when the result is RESULT_OK and carries an intent. The position
     * comes from the "ExtrasPosition" extra and defaults to RecyclerView.NO_POSITION when that
     * extra is missing. The whole intent is then handed to updateItem.
     */
    override fun onActivityResult(result: ActivityResult) {
        (target as ViewProfileActivity).run {
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.run {
                    profileAdapter.updateItem(getIntExtra("ExtrasPosition", RecyclerView.NO_POSITION), this)
                }
            }
        }
    }

    /**
     * A reload starts only when the network is connected. The refresh indicator is cleared in
     * every case, so an offline pull does not leave it spinning.
     */
    override fun onRefresh() {
        (target as ReactionFragment).run {
            if (NetworkUtils.isConnected(requireContext())) reactionViewModel.getInitial()
            binding.refreshLayout.isRefreshing = false
        }
    }

    /**
     * Types 3, 4, 5, 6 and 8 have their own branches. Any other type falls into else, which treats
     * the target as SearchResultsActivity.
     */
    override fun onChanged(value: Any?) {
        when (type) {
            3 -> (target as MainActivity).run {
                // The value is cast to a nullable MainTab, so a null value or an unlisted tab
                // reaches the empty else branch and nothing happens. Each handled tab first tracks
                // its event and then logs the same name.
                when (value as MainTab?) {
                    // Home rebuilds the group header instead of setting a toolbar state.
                    MainTab.Home -> {
                        Analytics.with(Events.context).track("home", null)
                        debugLog("Analytics\n Tracked event: home")
                        setupGroupHeader()
                    }
                    MainTab.Groups -> {
                        Analytics.with(Events.context).track("groups", null)
                        debugLog("Analytics\n Tracked event: groups")
                        // The first argument is a tab index: groups 4, jobs 2, connections 5,
                        // notifications 6, menu 7, while home uses setupGroupHeader() instead.
                        setToolbarState(4, getString(R.string.home_bottom_nav_groups))
                    }
                    MainTab.Jobs -> {
                        Analytics.with(Events.context).track("jobs", null)
                        debugLog("Analytics\n Tracked event: jobs")
                        setToolbarState(2, getString(R.string.home_bottom_nav_jobs))
                    }
                    MainTab.Connections -> {
                        Analytics.with(Events.context).track("connections", null)
                        debugLog("Analytics\n Tracked event: connections")
                        setToolbarState(5, getString(R.string.home_connections))
                    }
                    // The Updates tab is tracked under the event name "notifications".
                    MainTab.Updates -> {
                        Analytics.with(Events.context).track("notifications", null)
                        debugLog("Analytics\n Tracked event: notifications")
                        setToolbarState(6, getString(R.string.home_bottom_nav_updates))
                    }
                    MainTab.Menu -> {
                        Analytics.with(Events.context).track("menu", null)
                        debugLog("Analytics\n Tracked event: menu")
                        setToolbarState(7, getString(R.string.home_bottom_nav_menu))
                    }
                    else -> {}
                }
            }
            4 -> (target as GroupChooserDialog).run {
                // Each group is wrapped in a GroupChooserItem that shares the dialog's
                // selectionListener, and all of them are spread as varargs into one addItems call.
                // An empty list adds nothing but still marks the groups as loaded.
                val list = value as List<Group>
                adapter.addItems(
                    *list.map { group -> GroupChooserItem(group, selectionListener) }
                        .toMutableList<SimpleAdapterItem>()
                        .toTypedArray()
                )
                groupsLoaded = true
            }
            // The emitted value is ignored, so every change triggers a refresh.
            5 -> (target as GroupRecentPostsFragment).refreshFeedWithGroups()
            6 -> (target as NewsFeedFragment).let {
                // A null result from take() means there is no reaction to apply, and the branch
                // does nothing.
                val reaction = (value as SingleUseValue<ReactionParams>).take()
                if (reaction != null) {
                    val adapter = (it.requireView().findViewById<android.view.View>(R.id.rvFeeds) as ShimmerRecyclerViewX).adapter
                    // The reaction is dropped unless the feed adapter is a NewsFeedListAdapter.
                    if (adapter is NewsFeedListAdapter) {
                        // The adapter index is one less than the reported position, so a reaction
                        // at position 3 toggles the item at index 2.
                        adapter.toggleReaction(reaction.position - 1, reaction.isIncrementing, reaction.reactionType, reaction.previousReaction)
                    }
                }
            }
            8 -> (target as EditProfileActivity).run {
                val organizations = value as List<Organization>
                // Organizations are split by comparing their type with the ExperienceType
                // descriptions, and entries that match neither are left out. The work section is
                // added before the education section, which fixes their order in the adapter.
                val work = organizations.filter { it.type == ExperienceType.WORK.description }
                editReusableAdapter.addItems(
                    EditProfileWorkSectionItem(
                        sectionListener,
                        getString(R.string.editprofile_workdetails_title_workexperience),
                        work,
                        false
                    )
                )
                val education = organizations.filter { it.type == ExperienceType.EDUCATION.description }
                editReusableAdapter.addItems(
                    EditProfileEducationSectionItem(sectionListener, getString(R.string.profile_text_education), education, false)
                )
                // The refresh indicator is cleared only after both sections have been added.
                binding.refreshLayout.isRefreshing = false
            }
            else -> (target as SearchResultsActivity).run {
                // The pair holds the adapter position first and the deleted post second. The
                // "post_delete" event with the post's id and type is tracked before the row at
                // that position is removed.
                val pair = value as Pair<Int, NewsFeedItemResponse>
                Events.trackEventWithParams("post_delete", mapOf("post_id" to pair.second.id, "post_type" to pair.second.type))
                resultsAdapter.removeItem(pair.first)
            }
        }
    }
}
