/*
 * Sends a follow or unfollow request for one user through the view model's repository on the IO
 * dispatcher, then writes the new state to the view model's followResult. The follow flag picks
 * which nested step runs, and followResult is written only when the step's response has a non-null
 * successPayload.
 */
package app.profile.view

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowUserCoroutine(
    private val follow: Boolean,
    private val viewModel: ViewPageProfileViewModel,
    private val user: Int
) {
    suspend fun execute() {
        if (follow) {
            val step = withContext(Dispatchers.IO) {
                FollowStep(viewModel, user).execute()
            }

            // A null successPayload leaves followResult unchanged, so a failed request does not
            // flip the shown state.
            val result = step.successPayload
            if (result != null) {
                viewModel.followResult.value = true
            }
        } else {
            val step = withContext(Dispatchers.IO) {
                UnfollowStep(viewModel, user).execute()
            }

            val result = step.successPayload
            if (result != null) {
                viewModel.followResult.value = false
            }
        }
    }

    class FollowStep(
        private val viewModel: ViewPageProfileViewModel,
        private val user: Int
    ) {
        suspend fun execute() =
            viewModel.socialNetworkRepository.updateConnections(user, "follow")
    }

    class UnfollowStep(
        private val viewModel: ViewPageProfileViewModel,
        private val user: Int
    ) {
        suspend fun execute() =
            viewModel.socialNetworkRepository.deleteConnections(user, "follow")
    }
}
