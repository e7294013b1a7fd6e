/*
 * Gathers several callbacks in one class, and each one casts the stored target to the type it
 * needs. The activity-result callback reloads the groups screen. The LiveData observer branches on
 * type, and any type not listed falls into the search branch. Two further overrides, d and then,
 * also act on whatever target was cast to.
 */
package app.ui.callback

import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.Observer
import app.di.SingleUseValue
import app.feed.postmenu.YourGroupsFragment
import app.feed.reaction.ReactionRedirect
import app.newsfeed.NewsFeedFragment
import app.reaction.ReactionFragment
import com.google.firebase.abt.AbtException
import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse
import com.peldalix.normezo.entity.v5.entities.OrganizationName
import com.normezo.v5.screens.main.newsfeed.post.reaction.ReactionActivity
import com.normezo.v5.screens.main.others.profile.edit.EditProfileActivity
import com.normezo.v5.screens.main.others.profile.edit.items.EditWorkOrganizationItem
import com.normezo.v5.screens.search.SearchActivity
import com.normezo.v5.screens.search.SearchQueryItem
import org.json.JSONException
import java.util.ArrayList

/**
 * Runs one of several callbacks, chosen by [type], against [target].
 */
class ResultHandler(private val type: Int, private val target: Any) :
    com.google.android.exoplayer2.a_2.b_2,
    ab.a_2<ee.d_2, Boolean>,
    ActivityResultCallback<ActivityResult>,
    Observer<Any> {

    /**
     * Whatever the result, the groups list is cleared and marked not loaded, and the view model
     * reloads. Unit is then assigned to the main activity's refresh value.
     */
    override fun onActivityResult(result: ActivityResult) {
        val fragment: YourGroupsFragment = target as YourGroupsFragment
        fragment.groupsAdapter.clearItems()
        fragment.hasLoaded = false
        fragment.groupsViewModel.reload(true)
        fragment.mainActivityVM.mutableRefresh.value = Unit
    }

    /**
     * Calls s on the given listener with two values read from target. The target must be of the
     * cast type, or this throws.
     */
    override fun d(listener: com.google.android.exoplayer2.g_2.c_2) {
        val update = target as com.google.android.exoplayer2.c_2.a_2
        listener.s(update.z.a, update.E)
    }

    override fun onChanged(result: Any?) {
        when (type) {
            // The boolean toggles the loading indicator on the reaction screen's refresh layout.
            4 -> {
                val fragment: ReactionFragment = target as ReactionFragment
                val loading: Boolean = result as Boolean

                val binding = fragment.binding
                if (loading) {
                  binding.refreshLayout.showLoading()
                } else {
                  binding.refreshLayout.hideLoading()
                }
            }
            5 -> {
                val activity: EditProfileActivity = target as EditProfileActivity
                val loading: Boolean = result as Boolean

                val binding = activity.binding
                // Here the boolean is bound straight to the swipe-refresh spinner.
                binding.refreshLayout.isRefreshing = loading
            }
            3 -> {
                val fragment: NewsFeedFragment = target as NewsFeedFragment
                // A null from take() means there is nothing to open, so no activity starts.
                val redirect = (result as SingleUseValue).take() as ReactionRedirect?

                if (redirect != null) {
                    // Opens the reaction screen for the redirect's object, passing its id and the
                    // raw value of its type.
                    fragment.startActivity(
                      ReactionActivity.createIntent(
                        fragment.requireContext(), redirect.objectId,
                        redirect.objectType.value
                      )
                    )
                }
            }
            6 -> {
                val item: EditWorkOrganizationItem = target as EditWorkOrganizationItem
                val result: List<OrganizationSuggestionResponse> = result as List<OrganizationSuggestionResponse>

                // Existing suggestions are cleared before the new ones go in, so results do not
                // pile up across queries.
                item.organization.clear()

                // A null id becomes 0 and a null name falls back to a default. As a result, every
                // response yields exactly one entry.
                val organization:List<OrganizationName> = result.map { OrganizationName(
                  it.id ?: 0, it.name ?: ""
                ) }

                // Loading is switched off and the adapter is notified only after the items are in
                // place.
                item.organization.apply {
                  isLoading = false
                  items.addAll(ArrayList(organization))
                  notifyDataSetChanged()
                }
            }
            else -> {
                val activity: SearchActivity = target as SearchActivity
                val result:List<String> = result as List<String>

                // An empty list hides both the title and the query list instead of showing an
                // empty section. Otherwise the adapter is refilled and both are shown.
                if (result.isEmpty()) {
                  activity.binding.searchQueriesTitle.visibility = View.GONE
                  activity.binding.rvSearchQueries.visibility = View.GONE
                } else {
                    activity.searchQueriesAdapter.apply {
                      clearItems()
                      addItems(*result.map { SearchQueryItem(it, activity.queryListener) }.toTypedArray())
                    }

                  activity.binding.searchQueriesTitle.visibility = View.VISIBLE
                  activity.binding.rvSearchQueries.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * When task.p() is true, this resets a cached value and deletes a stored file. It then passes
     * the parsed experiments on, but only if the task has a non-null result and remoteConfig.a is
     * set. It returns true on that path. When task.p() is false, it returns false and changes
     * nothing.
     */
    override fun then(task: ab.g_2<ee.d_2>): Boolean {
        val remoteConfig = target as de.c_2
        if (task.p()) {
            val cache = remoteConfig.c
            // Each object is locked while it is changed, so other code synchronizing on the same
            // object cannot interleave with the update.
            synchronized(cache) {
                cache.c = ab.j_2.e(null)
            }
            val storage = cache.b
            synchronized(storage) {
                storage.a.deleteFile(storage.b)
            }
            if (task.l() != null) {
                val experiments = task.l().d
                if (remoteConfig.a != null) {
                    // Parse and update failures are logged and swallowed, so the method still
                    // returns true.
                    try {
                        val experimentMaps = de.c_2.b(experiments)
                        remoteConfig.a.b(experimentMaps)
                    } catch (e: JSONException) {
                        Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e)
                    } catch (e: AbtException) {
                        Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e)
                    }
                }
            } else {
                // A null result is only logged. The cache and file have already been reset, and
                // true is still returned.
                Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.")
            }
            return true
        }
        return false
    }
}
