/*
 * Loads the next page of up to 10 follow connections for FollowActivity, appends them to its
 * adapter and advances activity.pageOffset. isLoading is cleared on success and on failure alike,
 * so another page can be requested afterward.
 */
package app.profile.follow

import app.logging.AppUtils
import app.utils.ErrorMessenger
import app.validation.errors.ErrorCode
import com.normezo.v5.screens.main.others.profile.FollowActivity
import kotlinx.coroutines.CoroutineScope

suspend fun loadMoreFollowers(activity: FollowActivity, scope: CoroutineScope) {

    val result = activity.socialNetworkRepository.getConnections(activity.userId, activity.pageOffset, 10, activity.followType);
    if (result.error == null) {
        activity.isLoading = false;
        val response = result.successPayload;
        if (response != null && response.items.isNotEmpty()) {
            activity.mAdapter.addItems(ArrayList(response.items))

            // Advance the pagination.
            activity.pageOffset += response.items.size
        }
    } else {
        activity.isLoading = false;

        // This error code is only logged; any other error is shown to the user.
        if (result.error?.code == ErrorCode.GetSocialConnectionError) {
            AppUtils.logErrorFor(activity.applicationContext, scope.javaClass, Throwable(result.error?.message))
        } else {
            ErrorMessenger.showError(activity, result.error)
        }
    }
}
