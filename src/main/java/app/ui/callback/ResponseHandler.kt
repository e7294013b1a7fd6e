/*
 * Gathers four kinds of callback in one class: a Play services success listener, a LiveData
 * observer, a pull-to-refresh listener and an RxJava error consumer. Each callback casts the
 * stored target to the screen it expects. Only onChanged reads type, and it picks one of six
 * branches. The other three callbacks always cast target to one fixed screen type, so a handler
 * must be built with a target that matches the interface it is registered under, or the cast
 * throws ClassCastException.
 */
package app.ui.callback

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.content.UserReaction
import app.di.SingleUseValue
import app.feed.postmenu.YourGroupsFragment
import app.ui.util.NetworkUtils
import app.ui.util.ToastUtils
import app.logging.AppUtils
import app.model.AppError
import app.model.enums.ProfileSection
import app.newsfeed.NewsFeedFragment
import app.newsfeed.NewsfeedValues
import app.reaction.ReactionFragment
import app.utils.ErrorMessenger
import com.lorsatro.views.shimmer.ShimmerRecyclerViewX
import app.analytics.Analytics
import com.normezo.R
import com.normezo.v5.screens.main.MainActivity
import com.normezo.v5.screens.main.group.GroupFeedEmptyItem
import com.normezo.v5.screens.main.group.GroupsYouHaveJoinedSectionItem
import com.normezo.v5.screens.main.newsfeed.post.reaction.UserReactionItem
import com.normezo.v5.screens.main.others.profile.edit.EditInterestActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.email.ChangeEmailActivity
import com.normezo.v5.screens.main.others.profile.view.ViewProfileActivity
import com.normezo.v5.screens.register.RegisterStep4Activity
import com.normezo.v5.screens.search.SearchActivity
import java.util.ArrayList

/**
 * Runs one of several callbacks, chosen by [type], against [target].
 */
class ResponseHandler(private val type: Int, private val target: Any) :
    com.google.android.gms.tasks.OnSuccessListener<String>,
    Observer<Any>,
    SwipeRefreshLayout.OnRefreshListener,
    io.reactivex.functions.Consumer<AppError> {

    /**
     * Stores the string from the successful task as the country code in the activity's app cache.
     * The target must be a MainActivity.
     */
    override fun onSuccess(result: String) {
        val activity = target as MainActivity
        activity.appCache.setCountryCode(result)
    }

    /**
     * Maps an error onto the email-change screen. Some codes set or clear the inline error on the
     * input layout, others show a toast or a repository message. Any code not listed falls through
     * to ErrorMessenger.
     */
    override fun accept(error: AppError) {
        val activity = target as ChangeEmailActivity
        // error codes are matched by their enum position
        when (error.code.ordinal) {
            // Ordinal 0 clears any inline error left on the input.
            0 -> activity.binding.inputLayout.error = null
            18, 44, 50 -> ToastUtils.show(activity, R.string.error_generic, Toast.LENGTH_SHORT)
            // repository is nullable, so this branch does nothing when it is absent.
            52 -> activity.repository?.showErrorMessage(
                    activity.getString(R.string.error_registration_invalidrecoverycode)
            )
            8 -> activity.binding.inputLayout.error =
                    activity.getString(R.string.error_registration_field_emailtaken)
            9 -> ToastUtils.show(activity, R.string.error_emailnotexists, Toast.LENGTH_SHORT)
            89 -> activity.binding.inputLayout.error =
                    activity.getString(R.string.error_feedback_email_not_valid)
            90 -> activity.binding.inputLayout.error =
                    activity.getString(R.string.error_email_address_required)
            else -> ErrorMessenger.showError(activity, error)
        }
    }

    /**
     * Handles pull-to-refresh on the news feed. It hides the new-posts button and the empty view,
     * then reloads whichever list the recycler is showing. It always stops the spinner at the end,
     * even when offline.
     */
    override fun onRefresh() {
        val fragment = target as NewsFeedFragment
        (fragment.view?.findViewById<View>(R.id.btnNewPosts) as Button?)?.visibility = View.GONE
        (fragment.view?.findViewById<View>(R.id.llEmpty) as LinearLayout?)?.visibility = View.GONE
        // When offline, nothing is cleared or reloaded, so the current list stays on screen.
        if (NetworkUtils.isConnected(fragment.requireContext())) {
            val adapter = (fragment.requireView().findViewById<View>(R.id.rvFeeds) as ShimmerRecyclerViewX).adapter
            // The recycler's current adapter decides the mode: the search adapter means filtered
            // results are showing, and any other adapter means the plain feed.
            if (adapter == fragment.searchAdapter) {
                fragment.searchAdapter.clearItems()
                // Restarts the search from the beginning by copying the current filter with
                // lastCursor reset to 0, keeping every other filter field.
                fragment.searchFeeds(fragment.filterState.copy(lastCursor = 0))
            } else {
                val newsfeedAdapter = fragment.newsfeedAdapter
                // Both item lists are emptied before loadFeeds, so the newly loaded posts do not
                // append to the old ones.
                newsfeedAdapter.items.clear()
                newsfeedAdapter.items2.clear()
                fragment.loadFeeds()
            }
        }
        (fragment.view?.findViewById<View>(R.id.srlFeeds) as SwipeRefreshLayout?)?.isRefreshing = false
    }

    /**
     * Branches on the type fixed at construction. Each branch casts target and result to its own
     * types. Any type not listed, for example 7, falls into the search branch.
     */
    override fun onChanged(result: Any?) {
        when (type) {
            6 -> {
                val activity: EditProfileActivity = target as EditProfileActivity
                // A null from take() skips the whole branch, so nothing is tracked and no editor
                // is launched.
                val interests = (result as SingleUseValue<*>).take() as List<*>?

                if (interests != null) {
                    Analytics.with(Analytics.context).track("edit_profile_interests", null)
                    AppUtils.debugLog("Analytics\n Tracked event: edit_profile_interests")

                    // The interests are copied into an ArrayList so they can travel as a
                    // serializable extra. The request code is the Interest section's value, so the
                    // result can be matched to that section.
                    val intent = Intent(activity, EditInterestActivity::class.java)
                    intent.putExtra(
                      "ExtrasSelectedTopic",
                      ArrayList(interests)
                    )
                    activity.startActivityForResult(
                      intent,
                      ProfileSection.Interest.value
                    )
                }
            }
            5 -> {
                val fragment: ReactionFragment = target as ReactionFragment
                val reactions = (result as SingleUseValue<*>).take() as List<UserReaction>?

                if (reactions != null) {
                    // The adapter is cleared first, so the list shows only this delivery.
                    fragment.reactionAdapter.clearItems()
                    fragment.reactionAdapter.addItems(
                      *reactions.map {
                        // The current user is looked up once per reaction. An item is flagged as
                        // the user's own only when the ids match, and never when no user is
                        // returned.
                        val user = fragment.eventLogger.getUser(true)
                        UserReactionItem(
                          it,
                          fragment.reactionItemListener,
                          user != null && user.id == it.id
                        )
                      }.toTypedArray()
                    )
                }
            }
            // Rebuilds the groups list. It adds a joined-groups section holding the list, or an
            // empty-state item when the list is empty. It then asks the view model to load groups
            // and stops the refresh spinner.
            3 -> {
                val fragment: YourGroupsFragment = target as YourGroupsFragment
                val groups = result as List<Nothing>

                fragment.groupsAdapter.clearItems()
                fragment.hasLoaded = false

                if (groups.isNotEmpty()) {
                  fragment.groupsAdapter.apply {
                    addItems(GroupsYouHaveJoinedSectionItem(fragment.groupsYouHaveJoinedListener, fragment.onClickListener1))
                    // The section was just added to a cleared adapter, so it sits at index 0,
                    // which is the position updateItem targets here.
                    updateItem(0, GroupsYouHaveJoinedSectionItem.OnLoadInitial(groups))
                  }
                } else {
                  fragment.groupsAdapter.addItems(GroupFeedEmptyItem(fragment.groupFeedEmptyListener))
                }

                fragment.groupsViewModel.apply {
                  loadGroups(true)
                }

                fragment.binding.swipeRefresh.isRefreshing = false
            }
            8 -> {
                val activity: ViewProfileActivity = target as ViewProfileActivity
                val reaction: NewsfeedValues = result as NewsfeedValues

                // Only the adapter item at position 0 receives the new values.
                activity.profileAdapter.updateItem(0, reaction)
            }
            9 -> {
                val activity: RegisterStep4Activity = target as RegisterStep4Activity
                val hasRequest: Boolean = result as Boolean

                // The boolean drives the loading overlay directly: true shows it and false hides
                // it. If the view is not found, nothing happens.
                if (hasRequest)
                  activity.findCachedViewById(R.id.layout_loading_overlay)?.let { it.visibility = View.VISIBLE}
                else
                  activity.findCachedViewById(R.id.layout_loading_overlay)?.let { it.visibility = View.GONE}

            }
            else -> {
                // For every other type, the string is written into the search bar's input.
                val activity: SearchActivity = target as SearchActivity
                val result: String = result as String

                activity.binding.searchBar.setSearchInput(result)
            }
        }
    }
}
