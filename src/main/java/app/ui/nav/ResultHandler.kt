/*
 * Routes observed values to one of several screens: the kind given at construction picks a branch
 * in onChanged, which casts target to that screen and value to the type the branch expects, then
 * updates the screen's bindings, adapters or dialogs. Kind and target must match, or the cast
 * fails at the first emission. Kinds 5 to 7 unwrap a SingleUseValue before acting.
 */
package app.ui.nav

import android.view.View
import android.widget.Toast

import com.normezo.R
import com.normezo.v5.screens.main.cpd.CpdListActivity
import com.normezo.v5.screens.main.group.GroupActivityV2
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.others.profile.edit.EditAboutActivity
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditProfileEducationSectionItem
import com.normezo.v5.screens.main.others.profile.edit.items.posts.TextItem
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.search.SearchResultsActivity

import androidx.lifecycle.Observer

import app.analytics.Analytics
import app.di.SingleUseValue
import app.feed.postmenu.GroupRecentPostsFragment
import app.feed.postmenu.GroupsViewModel
import app.logging.AppUtils
import com.normezo.appui.rv.adapter.item.SimpleAdapterItem
import com.peldalix.normezo.entity.v5.entities.organization.Organization
import app.model.AppError
import app.model.enums.StatusFilter
import app.profile.edit.SaveOrDiscardDialog
import app.ui.util.ToastUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode

import connections.ui.BaseConnectionsFragment

import java.util.concurrent.ScheduledFuture

/**
 * Shared observer and completion listener; [kind] selects which screen [target] is
 * and how an observed value is applied to it.
 */
class ResultHandler(val kind: Int, val target: Any) :
    Observer<Any?> {

    /**
     * Branches are matched by value, not by order, so listing kind 2 first has no effect; any kind
     * outside 1 to 8 reaches the search-results branch.
     */
    override fun onChanged(value: Any?) {
        when(kind) {

            2 -> {
                // A null status or any filter not listed sets the button text to an empty string
                // rather than keeping the old label.
                val status = value as StatusFilter?
                val group = target as CpdListActivity
                val v = when (status) {
                    StatusFilter.All -> group.getString(R.string.cpd_filter_all)
                    StatusFilter.Open -> group.getString(R.string.cpd_filter_open)
                    StatusFilter.Closed -> group.getString(R.string.cpd_filter_closed)
                    else -> ""
                }
                group.binding.shareButton.text = v
            }

            1 -> {
                val group = target as BaseConnectionsFragment
                val isLoading = value as Boolean

                // True shows the shimmer placeholder over the list and false hides it; each
                // emission sets it directly.
                if (isLoading) {
                    group.binding.shimmerList.showShimmerAdapter()
                } else group.binding.shimmerList.hideShimmerAdapter()
            }

            3 -> {
                val result = value as GroupsViewModel.JoinGroupResult

                val group = target as GroupActivityV2
                // After a join, the group is reloaded by the id carried in the result and the
                // create-post button is made visible.
                group.groupsViewModel.getGroup(result.groupId)
                group.binding.createPostButton.visibility = View.VISIBLE


                // User identification for analytics runs only when the cache returns a user, and
                // it passes the root check result along.
                if (group.appCache.getUser(true) != null) {
                    Analytics.Events.identifyUser( group.appCache, group.rootBeer.isRooted())
                }
            }
            4 -> {
                val items = value as List<*>

                val fragment = target as GroupRecentPostsFragment
                // New feed items are mapped with group headers and submitted only when the cache's
                // favorite job ids are non-empty; otherwise the refresh indicator and paging flag
                // stay as they were.
                if (!fragment.appCache.getFavoriteJobIds().isEmpty()) {
                    fragment.feedAdapter.submitItems(
                        *fragment.newsfeedViewItemMapper.createItems(
                            items as List<app.feed.FeedItem>,
                            TextItem.HeaderType.Group
                        ).toTypedArray()
                    )
                    fragment.binding.swipeRefresh.setRefreshing(false)
                    fragment.canLoadMore = fragment.hasMorePages()
                }
            }
            5 -> {
                val value = value as SingleUseValue<*>
                val activity = target as ReactionActivity
                // The wrapped value is taken out before use; a null error does nothing, a
                // reactions-load error is only logged for this activity, and any other code is
                // shown to the user.
                val error = value.take() as AppError?

                if (error != null) {
                    when (error.code) {
                        ErrorCode.GetPostReactionsError -> {
                            AppUtils.logErrorFor(
                                activity,
                                ReactionActivity::class.java,
                                Throwable(error.message)
                            )
                        }
                        else -> ErrorMessenger.showError(activity, error)
                    }
                }
            }
            6 -> {
                val value = value as SingleUseValue<*>
                val activity = target as EditAboutActivity

                // Only a non-null Unit payload opens the dialog, with the activity as its listener
                // for the save or discard choice.
                if ((value.take() as Unit?) != null) {
                    val dialog = SaveOrDiscardDialog(activity)
                    dialog.listener = activity
                    dialog.show()
                }
            }

            7 -> {
                val singleUseValue = value as SingleUseValue<*>
                val activity = target as EditInterestActivity

                var error = singleUseValue.take() as AppError?

                if (error != null) {
                    // A topics-load error appears as a short toast with its message; other codes
                    // go through the shared error display.
                    if (error.code == ErrorCode.GetTopicsError) {
                        ToastUtils.showToast(activity, error.message,Toast.LENGTH_SHORT)
                    } else ErrorMessenger.showError(activity, error)
                }
            }

            8 -> {
                val group = target as ViewProfileActivity
                val items = value as List<*>
                // Adds a single education section titled from resources that holds the observed
                // organizations.
                group.profileAdapter.addItems(
                    *arrayOf<SimpleAdapterItem>(
                        EditProfileEducationSectionItem(
                            group.sectionListener,
                            group.getString(R.string.profile_text_education),
                            items as List<Organization>,
                            true))
                )
            }
            else -> {
                val items = value as List<*>

                val activity = target as SearchResultsActivity
                // An empty page changes nothing, so the paging flag and tracking keep their
                // previous values.
                if (!items.isEmpty()) {
                    // A missing total counts as 0, which makes canLoadMore false below.
                    val pageSize = activity.newsfeedVM.totalResults.value ?: 0

                    activity.resultsAdapter.submitItems(
                        *activity.newsfeedMapper.createItems(
                            items as List<app.feed.FeedItem>,
                            TextItem.HeaderType.Normal
                        ).toTypedArray()
                    )

                    // More pages load while fewer rows are shown than the total: 30 shown of 47
                    // gives true, and 47 of 47 gives false.
                    activity.canLoadMore = activity.resultsAdapter.dataItemCount() < pageSize
                    // Integer division of the adapter's item count by 15, so 47 items passes 3.
                    activity.trackResultSelected(activity.resultsAdapter.itemCount / 15)
                }
            }
        }
    }
}

// Names the dispatch branches read, as the screens hold them now.
/** The recent-posts list's pull-to-refresh (BaseShimmerRefreshBinding.refreshLayout). */
private val app.databinding.BaseShimmerRefreshBinding.swipeRefresh get() = refreshLayout
/** The search's result total is the feed view model's total count. */
private val app.feed.listeners.NewsFeedViewModel.totalResults get() = totalCountView
/** The result rows shown (the adapter holds only result rows). */
private fun app.education.EducationPresenter.dataItemCount() = itemCount
