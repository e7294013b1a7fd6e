/*
 * Follows or unfollows a user off the main thread and, when the call returns a success payload,
 * records the new state in the view model's isBusy flag.
 */
package app.profile.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun followUser(isFollow: Boolean, viewModel: ViewProfileViewModel, userId: Int) {
    if (isFollow) {
        val apiResponse = withContext(Dispatchers.IO) { followUserPrimaryCall(userId, viewModel) }
        if (apiResponse.successPayload != null) viewModel.isBusy.value = true
    } else {
        val apiResponse = withContext(Dispatchers.IO) { followUserSecondaryCall(userId, viewModel) }
        if (apiResponse.successPayload != null) viewModel.isBusy.value = false
    }
}
