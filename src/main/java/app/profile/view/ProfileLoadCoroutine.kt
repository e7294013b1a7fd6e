/*
 * Fetches a user and whether they are followed, then publishes either the error or a Profile
 * through the view model's holders.
 */
package app.profile.view

import app.data.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ViewPageProfileViewModel.loadProfile(userId: Int) {
    val result = userRepository.getUser(userId)
    val user = result.successPayload
    val error = result.error

    // Only the follow check is moved to the IO dispatcher; getUser runs in the caller's context.
    val followingResult = withContext(Dispatchers.IO) {
        socialNetworkRepository.isFollowing(userId)
    }
    val isFollowed = followingResult.successPayload

    // An error wins over a user; if both are null, nothing is published.
    when {
        error != null -> connectionsData.value = error
        // A missing follow result counts as not followed.
        user != null -> profileData.value = Profile(user, isFollowed ?: false)
    }

    // Reset on every path, including the error path.
    followingData.value = false
}
