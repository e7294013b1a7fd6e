/*
 * One listener class serves several screens by implementing RxJava's Consumer, LiveData's Observer
 * and SwipeRefreshLayout's refresh listener, with the integer kind choosing the branch. Each
 * branch casts target to the screen it drives, and casts the incoming value to the type that
 * branch expects, so a kind paired with the wrong target or value throws ClassCastException at the
 * cast. onChanged covers badge counts, feed updates, loading state, group paging, toasts, reaction
 * navigation and search hints. accept ignores kind and always drives event-details progress, while
 * onRefresh handles pull-to-refresh for three screens. The private extension at the end lets the
 * CPD branch reach that binding's list view under the name loadingView.
 */
package app.ui.callbacks

import com.google.android.material.badge.BadgeDrawable
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.normezo.R
import com.normezo.v5.screens.events.view.EventDetailsFragmentViewImpl
import com.normezo.v5.screens.home.MainActivityV2
import com.normezo.v5.screens.main.EducationFragment
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.jobs.JobsFragment
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.search.SearchResultsActivity
import app.di.SingleUseValue
import app.feed.FeedItem
import app.misc.AppState as JobSearchFilter
import app.model.enums.HomeScreenType
import app.model.enums.TabScreen
import app.newsfeed.actions.NewsfeedFragment
import paging.PagedListFragment
import app.feed.reaction.ReactionRedirect
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.feed.listeners.NewsFeedViewModel

/**
 * Listener shared by several screens; [kind] selects the handler and [target] is the object it acts on.
 */
class UiCallback(val kind: Int, val target: Any?) :
    io.reactivex.functions.Consumer<Any?>,
    Observer<Any?>,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Called with each LiveData value; kinds 3, 4, 6, 7, 10 and 11 have their own branches, and
     * every other kind falls through to the search-hint branch.
     */
    override fun onChanged(p: Any?) {
        when (kind) {
            // Kind 3 puts an unread count on the updates tab, and only when the host's navigation
            // tabs include that tab's description.
            3 -> {
                val host = target as MainActivityV2
                val count = p as Int
                run {
                    val updatesTab = TabScreen.UPDATES
                    if (host.navigationTabs.contains(updatesTab.description)) {
                        if (count > 0) {
                            // Show the count on the updates tab badge.
                            val bottomNavigation = host.binding.bottomNavigation
                            // The TabScreen ordinal is used as the bottom navigation item id, so
                            // the menu item ids must line up with the enum order for the badge to
                            // land on the right tab.
                            val itemId = updatesTab.ordinal
                            val badge = bottomNavigation.getOrCreateBadge(itemId)
                            badge.clearNumber()
                            badge.horizontalOffset = 0
                            badge.verticalOffset = 0
                            badge.backgroundColor = ContextCompat.getColor(host, R.color.color_error)
                            val textColor = ContextCompat.getColor(host, R.color.white)
                            badge.badgeTextColor = textColor
                            // count is above zero in this branch, so a count of 5 sets the badge
                            // number to 5.
                            val number = Math.max(0, count)
                            badge.number = number
                            badge.badgeGravity = BadgeDrawable.TOP_END
                        } else {
                            // Remove the updates tab badge if there is one.
                            if (host.binding.bottomNavigation.getBadge(updatesTab.ordinal) != null) {
                                host.binding.bottomNavigation.removeBadge(updatesTab.ordinal)
                            }
                        }
                    }
                }
            }
            // Kind 4 replaces one feed row in place, at the position carried by the subscription
            // result.
            4 -> {
                val host = target as NewsfeedFragment
                val evt = p as NewsFeedViewModel.PostSubscriptionResult
                host.feedAdapter.updateItem(evt.position, evt.item)
            }
            // Kind 6: true shows the loading view; false hides it and also stops the
            // pull-to-refresh spinner, so a user refresh ends when loading ends.
            6 -> {
                val host = target as CpdListActivity
                if (p as Boolean) host.binding.loadingView.showLoading()
                else {
                    host.binding.loadingView.hideLoading()
                    host.binding.refreshLayout.setRefreshing(false)
                }
            }
            // Kind 7 appends a page of group posts with pinned posts removed, so 3 items with 1
            // pinned adds 2 rows.
            7 -> {
                val host = target as GroupActivityV2
                val items = p as List<FeedItem>
                val filtered = items.filter { !it.data.isPinned }
                if (filtered.isNotEmpty()) {
                    host.groupPageAdapter.addItems(
                        *host.newsfeedItemMapper.createItems(filtered, TextItem.HeaderType.Group).toTypedArray()
                    )
                }
                // canLoadMore is recomputed even when the filtered page is empty and nothing was
                // added.
                host.canLoadMore = host.hasMoreItems()
            }
            10 -> {
                val host = target as EditAboutActivity
                // Kind 10 shows the taken message as a short toast; a null result shows nothing.
                val msg = (p as SingleUseValue<*>).take() as String?
                if (msg != null) ToastUtils.showToast(host, msg, Toast.LENGTH_SHORT)
            }
            11 -> {
                val host = target as ViewProfileActivity
                // Kind 11 opens ReactionActivity for the redirect's object, passing its type value
                // and id as extras; a null redirect does nothing.
                val data = (p as SingleUseValue<*>).take() as ReactionRedirect?
                if (data != null) {
                    val objId = data.objectId
                    val objType = data.objectType.value
                    val intent = Intent(host, ReactionActivity::class.java).apply {
                        putExtra("ExtrasObjectType", objType)
                        putExtra("ExtrasPostId", objId)
                    }
                    host.startActivity(intent)
                }
            }
            else -> {
                // This branch expects p to be a Pair of HomeScreenType and query String, and it
                // ends by setting the search bar hint.
                val host = target as SearchResultsActivity
                val data = p as Pair<*, *>
                val searchType = data.first as HomeScreenType
                var query = data.second as String
                // isBlank also treats a whitespace-only query such as "  " as empty, so it too is
                // replaced by the default text.
                if (query.isBlank()) {
                    val baseType = searchType
                    // The default hint's word order depends on the app language.
                    query = when (baseType) {
                        // For "en" the default is app_name1, a space, then all_newsfeed; "in" and
                        // "vi" put the news tab title first, "ms" drops the app name, and unlisted
                        // codes use the "en" order.
                        HomeScreenType.NewsFeed -> when (host.appCacheRepository.getLanguageCode()) {
                            "en", "km", "th", "en_US" -> host.getString(R.string.app_name1) + " " + host.getString(R.string.all_newsfeed)
                            "in" -> host.getString(R.string.home_tabtitle_text_news) + " " + host.getString(R.string.app_name1)
                            "ms" -> host.getString(R.string.all_newsfeed)
                            "vi" -> host.getString(R.string.home_tabtitle_text_news) + " " + host.getString(R.string.app_name1)
                            else -> host.getString(R.string.app_name1) + " " + host.getString(R.string.all_newsfeed)
                        }
                        // For QnA, "ms" and "vi" use the tab title alone, "in" puts it before the
                        // app name, and every other language puts the app name first.
                        HomeScreenType.QnA -> when (host.appCacheRepository.getLanguageCode()) {
                            "en", "km", "th", "en_US" -> host.getString(R.string.app_name1) + " " + host.getString(R.string.home_tabtitle_text_qna)
                            "in" -> host.getString(R.string.home_tabtitle_text_qna) + " " + host.getString(R.string.app_name1)
                            "ms" -> host.getString(R.string.home_tabtitle_text_qna)
                            "vi" -> host.getString(R.string.home_tabtitle_text_qna)
                            else -> host.getString(R.string.app_name1) + " " + host.getString(R.string.home_tabtitle_text_qna)
                        }
                        else -> host.getString(R.string.app_name1) + " " + host.getString(R.string.home_tabtitle_text_news)
                    }
                }
                // The query, typed or defaulted, is inserted as the format argument of
                // hint_search.
                host.binding.searchBar.searchHint = host.getString(R.string.hint_search, query)
            }
        }
    }

    /**
     * Always casts target to EventDetailsFragmentViewImpl whatever the kind: true shows the
     * loading progress and false hides it.
     */
    override fun accept(p: Any?) {
        val host = target as EventDetailsFragmentViewImpl
        if (p as Boolean) {
            NetworkUtils.showProgress(host.rootView.context, R.string.load_loading, false, false)
        } else NetworkUtils.hideProgress()
    }

    override fun onRefresh() {
        when (kind) {
            // Kind 5 refetches education content only when connected, and stops the srlOthers
            // spinner right after, online or not.
            5 -> {
                val host = target as EducationFragment
                if (NetworkUtils.isConnected(host.requireContext())) { host.getEducation() }
                (host.view?.findViewById<View>(R.id.srlOthers) as SwipeRefreshLayout?)?.setRefreshing(false)
            }
            // Kind 8 empties the adapter and clears isLastPage before loadPage, so the list is
            // built up again from an empty state.
            8 -> {
                val host = target as PagedListFragment
                host.adapter.clear()
                host.isLastPage = false
                host.loadPage()
            }
            else -> {
                // Any other kind refreshes the jobs screen, hiding the empty view and the
                // new-posts button first.
                val host = target as JobsFragment
                (host.requireView().findViewById<View>(R.id.llEmpty) as LinearLayout?)?.visibility = View.GONE
                (host.requireView().findViewById<View>(R.id.btnNewPosts) as Button?)?.visibility = View.GONE
                // The plain reload runs only with no applied jobs, no saved categories and an
                // exactly empty query; any one of these set, even a query of " ", takes the filter
                // path.
                if (JobSearchFilter.appliedJobs.size <= 0 && JobSearchFilter.savedJobCategories.size <= 0 && "" == JobSearchFilter.searchQuery) {
                    host.loadJobs(true)
                    (host.requireView().findViewById<View>(R.id.tvSearch) as TextView?)?.text = host.getString(R.string.hint_job_searchfilterjobs)
                } else {
                    // Returns early when offline, so the refresh spinner is stopped here before
                    // returning.
                    if (!NetworkUtils.isConnected(host.requireContext())) {
                        ToastUtils.showToast(host.requireActivity(), R.string.error_internetconnection, Toast.LENGTH_SHORT)
                        (host.requireView().findViewById<View>(R.id.srlFeeds) as SwipeRefreshLayout?)?.setRefreshing(false)
                        return
                    }
                    // Both the reload and the online filter path fall through to stop the srlFeeds
                    // spinner below.
                    host.applyFilters()
                }
                (host.requireView().findViewById<View>(R.id.srlFeeds) as SwipeRefreshLayout?)?.setRefreshing(false)
            }
        }
    }

}

// Names the dispatch branches read, as the screens hold them now.
/** The CPD list's loading view is its shimmer list (BaseToolbarBinding.listView). */
private val app.databinding.BaseToolbarBinding.loadingView get() = listView
