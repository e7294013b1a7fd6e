package app.arch

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import app.analytics.Analytics
import connections.ui.BaseConnectionsFragment
import app.countries.CountrySelectDialog
import app.ui.util.NetworkUtils as ErrorHooks
import app.di.SingleUseValue as Event
import app.feed.FeedItem
import app.feed.postmenu.GroupRecentPostsFragment
import app.logging.AppUtils
import app.model.AppError
import app.model.enums.HomeScreenType
import app.newsfeed.actions.NewsfeedFragment
import app.utils.ErrorMessenger
import com.normezo.R
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.group.GroupFeedEmptyItem
import com.normezo.v5.screens.main.group.GroupPostEmptyItem
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileWorkSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.onboard.GettingStartedActivity
import com.normezo.v5.screens.search.SearchResultsActivity
import io.reactivex.functions.Consumer

/**
 * Callback shared by several screens; [kind] tells which screen [target] is and how an observed value is handled.
 */
class ScreenCallback(@JvmField val kind: Int, @JvmField val target: Any?) :
    Observer<Any?>, Consumer<Any?> {

    override fun accept(value: Any?) {

        // accept ignores kind and always treats target as a GettingStartedActivity; any other
        // target throws ClassCastException.
        val thisRef = target as GettingStartedActivity

        // Any dialog already held in progressDialog is closed first so that two dialogs are never
        // left open together.
        thisRef.progressDialog?.dismiss()
        thisRef.progressDialog = null

        val dialog = CountrySelectDialog(thisRef, thisRef.appCache, thisRef.countrySelectionViewModel)
        dialog.listener = thisRef.countryDialogListener
        dialog.show()

        // The country dialog is stored in the progressDialog field so that the next accept call
        // dismisses it the same way.
        thisRef.progressDialog = dialog
    }

    override fun onChanged(value: Any?) {

        // kind decides both the type target is cast to and the type value must have; a mismatch
        // throws ClassCastException. Any kind outside 1 to 9 is treated as the search results
        // screen.
        when (kind) {
            1 -> {

                val fragment: Fragment = target as NewsfeedFragment
                val error = value as AppError

                ErrorHooks.onErrorReceived()

                // these error codes are handed to AppUtils instead of the generic error message
                when (error.code.ordinal) {
                    // These codes are matched by enum position, so reordering the constants of the
                    // code enum changes which errors are reported here.
                    33, 35, 42, 46 ->
                        AppUtils.report(fragment.requireActivity(), NewsfeedFragment::class.java, Throwable(error.message))

                    else ->
                        ErrorMessenger.showError(fragment.requireActivity(), error)
                }
            }
            2 -> {

                val fragment: Fragment = target as BaseConnectionsFragment

                ErrorMessenger.showError(fragment.requireActivity(), value as AppError)
            }
            3 -> {

                val activity = target as CpdListActivity
                // A null value is shown as the text "null".
                val id = value as Double?

                activity.binding.titleView.text = id.toString()
            }
            4 -> {

                val activity = target as GroupActivityV2
                val error = value as AppError?

                if (error == null) {

                    Analytics.Events.trackEventWithParams("leave_group",
                            hashMapOf(Pair("group_id", activity.groupId)))

                    Analytics.Events.identifyUser(activity.appCache, activity.rootBeer.isRooted())

                    activity.loadingDialog?.dismiss()

                    activity.binding.fabCreatePost.setVisibility(View.GONE)

                    activity.reloadPosts()
                }
            }
            5 -> {

                val fragment = target as GroupRecentPostsFragment

                @Suppress("UNCHECKED_CAST")
                val feedItems = value as List<FeedItem>

                // The filtered list decides which branch runs and is what the mapper receives.
                val list = feedItems.filter { feedItem -> feedItem.post.group != null }

                // With group posts and known groups, the items are shown. With known groups but no
                // group posts, a single empty-posts item is shown. With no known groups, the
                // empty-feed item is shown and the view model is marked empty.
                if (!list.isEmpty() && fragment.appCache.groups().isNotEmpty()) {

                    val arr = fragment.newsfeedViewItemMapper.map(list, TextItem.HeaderType.Group).toTypedArray()

                    fragment.adapter.clearItems()
                    fragment.adapter.addItems(*arr)
                    fragment.binding.errorText.visibility = View.VISIBLE

                } else if (list.isEmpty() && fragment.appCache.groups().isNotEmpty()) {

                    fragment.adapter.clearItems()
                    fragment.adapter.addItems(GroupPostEmptyItem())

                } else {

                    fragment.adapter.clearItems()
                    fragment.adapter.addItems(GroupFeedEmptyItem(fragment.filterListener))
                    fragment.groupsVM.setEmpty(true)
                }

                // Refresh state is reset after every branch, so the swipe spinner stops even when
                // the list is empty.
                fragment.isRefreshing = false
                fragment.binding.swipeRefreshLayout.setRefreshing(false)
                fragment.hasMorePages = fragment.hasMorePages()
            }
            6 -> {

                val activity = target as ReactionActivity
                val isSpam = value as Boolean

                activity.binding.pbLoading.visibility = if (isSpam) View.VISIBLE else View.GONE
            }
            7 -> {

                val activity = target as EditAboutActivity
                val event = value as Event<*>

                // The error is shown only when consume returns a non-null value.
                val error = event.consume() as AppError?

                if (error != null)
                    ErrorMessenger.showError(activity, error)
            }
            8 -> {

                val activity = target as EditInterestActivity
                val b = value as Boolean

                activity.binding.loadingOverlay.frame.setVisibility(if (b) View.VISIBLE else View.GONE)
            }
            9 -> {

                val activity = target as ViewProfileActivity

                // the element type is left to the item's constructor
                @Suppress("UNCHECKED_CAST")
                val works = value as List<Nothing>

                activity.adapter.addItems(EditProfileWorkSectionItem(activity.editListener, activity.getString(R.string.editprofile_workdetails_title_workexperience), works, true))
            }
            else -> {

                val activity = target as SearchResultsActivity

                @Suppress("UNCHECKED_CAST")
                val feedItems = value as List<FeedItem>

                // A missing count is treated as 0.
                val count: Int = activity.searchViewModel.resultCount.value ?: 0

                activity.adapter.clearItems()
                activity.adapter.addItems(*activity.newsfeedMapper.map(feedItems, TextItem.HeaderType.Normal).toTypedArray())

                activity.binding.setSearchQuery(count.toString())

                // A selected group's acronym takes precedence over the screen type; screen types
                // other than NEWS and QNA give an empty subtitle.
                activity.binding.setSubtitle(if (activity.groupsViewModel.selectedGroup() != null) activity.groupsViewModel.selectedGroup()?.acronym else when (activity.searchViewModel.query.screenType) {
                    HomeScreenType.NEWS -> activity.getString(R.string.home_tabtitle_text_news)
                    HomeScreenType.QNA -> activity.getString(R.string.home_tabtitle_text_qna)
                    else -> ""
                })

                // Only counts above 1 use the plural string; 0 and 1 both use the singular. The
                // title starts with a space.
                activity.binding.setTitle(" ${activity.getString(if (count > 1) R.string.search_results_results_in else R.string.search_results_result_in)}")

                activity.binding.llEmpty.setVisibility(if (feedItems.isEmpty()) View.VISIBLE else View.GONE)

                // For example, 10 items in the adapter with a count of 25 gives true, meaning more
                // results are still expected.
                activity.isApplyingFilter = activity.adapter.size() < count
                activity.updatePage(1)
            }
        }
    }
}

// Names the dispatch branches read, as the screens hold them now.
/** Error observers first clear the shared progress state (as ViewPageProfileActivity's and SearchResultsActivity's do). */
private fun ErrorHooks.onErrorReceived() = resetState()
private fun Event<*>.consume() = take()
/** Getting-started screen: the country picker it holds, its AppCache, country view model and picker listener. */
private var GettingStartedActivity.progressDialog: CountrySelectDialog?
    get() = countryPicker
    set(value) { countryPicker = value }
private val GettingStartedActivity.appCache get() = appTracker
private val GettingStartedActivity.countrySelectionViewModel get() = countryLocales
private val GettingStartedActivity.countryDialogListener get() = countryListener
/** activity_group_v2's create-post button. */
private val app.databinding.GroupPageBinding.fabCreatePost get() = createPostButton
/** activity_reaction's pb_loading. */
private val app.databinding.BaseReactionTabsBinding.pbLoading get() = loadingBar
/** activity_edit_interest's included loading overlay (the binding's LayoutLoadingOverlayBinding) and its frame. */
private val app.databinding.TitleToolbarBinding.loadingOverlay get() = appBar
private val app.databinding.LayoutLoadingOverlayBinding.frame get() = root
/** View-profile screen: its section adapter and the sections' listener. */
private val ViewProfileActivity.adapter get() = profileAdapter
private val ViewProfileActivity.editListener get() = sectionListener
/**
 * The search results screen (else): its search state is the feed view model (total = totalCountView,
 * query = the feed config), its list the results adapter and its mapper the feed item factory; the
 * selected group is the cached group; more results are expected while fewer rows than the total show
 * (canLoadMore, as ResultHandler sets it).
 */
private val SearchResultsActivity.searchViewModel get() = newsfeedVM
private val app.feed.listeners.NewsFeedViewModel.resultCount get() = totalCountView
private val app.feed.listeners.NewsFeedViewModel.query get() = config
private val app.feed.FeedConfig.screenType get() = homeScreenType
private val HomeScreenType.Companion.NEWS get() = HomeScreenType.NewsFeed
private val HomeScreenType.Companion.QNA get() = HomeScreenType.QnA
private val SearchResultsActivity.adapter get() = resultsAdapter
private fun app.education.EducationPresenter.size() = itemCount
private fun app.feed.listeners.FeedItemFactory.map(items: List<FeedItem>, headerType: TextItem.HeaderType) = createItems(items, headerType)
private val SearchResultsActivity.groupsViewModel get() = appCacheRepository
private fun app.repository.AppCache.selectedGroup() = getGroup()
private var SearchResultsActivity.isApplyingFilter: Boolean
    get() = canLoadMore
    set(value) { canLoadMore = value }
/** main_drawer's variables: query, title and subtitle. */
private fun app.databinding.MainDrawerBinding.setSearchQuery(query: String) = setQueryValue(query)
private fun app.databinding.MainDrawerBinding.setSubtitle(subtitle: String?) = setSubtitleValue(subtitle)
private fun app.databinding.MainDrawerBinding.setTitle(title: String) = setTitleValue(title)
/**
 * Group recent posts (kind 5): its feed adapter, the user's groups as its refreshFeedWithGroups reads
 * them, the pull-to-refresh, and canLoadMore as the has-more-pages flag.
 */
private val GroupRecentPostsFragment.adapter get() = feedAdapter
private fun app.repository.AppCache.groups() = getUser(true)?.groups?.items ?: emptyList()
private val app.databinding.BaseShimmerRefreshBinding.swipeRefreshLayout get() = refreshLayout
private var GroupRecentPostsFragment.hasMorePages: Boolean
    get() = canLoadMore
    set(value) { canLoadMore = value }
/** The results' empty state: activity_search_results' ll_no_posts_available (MainDrawerBinding.getLlNoPostsAvailable, social's). */
private val app.databinding.MainDrawerBinding.llEmpty get() = llNoPostsAvailable
/** The empty groups feed's action: the fragment's one GroupFeedEmptyListener (it opens the group chooser). */
private val GroupRecentPostsFragment.filterListener get() = groupChooserListener
/** fragment_group_recent_posts' text view that kind 5 shows once the group posts load. */
private val app.databinding.BaseShimmerRefreshBinding.errorText: View get() = root.findViewById(R.id.errorText)
/** The search results' page step: the results event for the page shown (trackResultSelected). */
private fun SearchResultsActivity.updatePage(page: Int) = trackResultSelected(page)
