/*
 * Runs a user search for FollowActivity and replaces its list with the results, switching between
 * the list, the empty state and an error. Only the repository call runs on Dispatchers.IO, and the
 * view updates run in the caller's context. A successful but empty result shows the empty-state
 * text, while a failure hides the shimmer and both containers.
 */
package app.profile.follow

import android.view.View
import app.analytics.Analytics
import app.logging.AppUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.social.connections.get.Connection
import com.peldalix.normezo.entity.http.response.social.connections.get.DisplayPhoto
import com.peldalix.normezo.entity.http.response.social.connections.get.User
import com.peldalix.normezo.entity.http.response.social.search.user.SearchUserResponse
import com.normezo.R
import com.normezo.v5.screens.main.others.profile.FollowActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun searchFollowers(activity: FollowActivity, scope: CoroutineScope, text: String) {

    val result = withContext(Dispatchers.IO) {
        val keyword = activity.binding.searchInput.text.toString()

        // The keyword comes from the search field, and the text argument is passed as the second
        // query parameter.
        val queryResult = activity.socialNetworkRepository.searchUsers(keyword, text)

        return@withContext queryResult
    }

    if (result.successPayload != null) {
        // The list is cleared before any result is shown, so an empty result leaves no stale rows
        // behind.
        activity.mAdapter.clearItems()
        var searchResponse: SearchUserResponse = result.successPayload!!
        if (searchResponse.items.isNotEmpty()) {
            activity.binding.searchRoot?.visibility = View.GONE
            activity.binding.emptyContainer?.visibility = View.GONE
            // Each search hit is converted to the connection User type the adapter holds, using
            // the hit's id for the Connection, an empty photo URL when none is given and false
            // when the follow state is missing.
            val users = searchResponse.items.map {
                val connection = Connection(it.id)
                val photo = DisplayPhoto(it.displayPhoto?.url ?: "")
                User(connection, photo, it.firstName, it.id, it.lastName, it.role, it.isFollowed ?: false)
            }
            activity.mAdapter.replaceItems(ArrayList(users))
        } else {
            activity.binding.emptyText?.text = activity.getString(R.string.emptystate_block_results)
            activity.binding.emptyContainer?.visibility = View.VISIBLE
        }
        // The event is tracked for empty and non-empty results alike, together with the number of
        // items returned.
        Analytics.Events.trackSearchResults("user", activity.binding.searchInput.text.toString(), searchResponse.items.size, 1)
    } else {
        activity.binding.friendsList?.hideShimmerAdapter()
        activity.binding.searchRoot?.visibility = View.GONE
        activity.binding.emptyContainer?.visibility = View.GONE

        // This error code is only logged; any other error is shown to the user.
        if (result.error?.code == ErrorCode.UserNotFound) {
            AppUtils.logErrorFor(activity.applicationContext, scope.javaClass, Throwable(result.error?.message))
        } else {
            ErrorMessenger.showError(activity, result.error)
        }
    }
}
