/*
 * Runs a follow or unfollow request for one user off the main thread. It then reports the outcome
 * to the owning view model: success goes to scrollEvent as a (userId, follow) pair, and an error
 * goes to statusState.
 */
package app.connections

import app.model.enums.ConnectionFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowUserLambda(
    private val viewModel: ConnectionsTabViewModel,
    private val userId: Int,
    private val follow: Boolean
) {
    suspend fun followUser() {
        // withContext resumes on the caller's context, so the assignments below run there and not
        // on IO.
        val result = withContext(Dispatchers.IO) {
            if (follow) {
                viewModel.socialNetworkRepository.updateConnections(userId, ConnectionFilter.FOLLOW.description)
            } else {
                viewModel.socialNetworkRepository.deleteConnections(userId, ConnectionFilter.FOLLOW.description)
            }
        }

        result.successPayload?.let {
            viewModel.scrollEvent.value = userId to follow
        }

        // Checked separately from the payload, so a result carrying both sets both fields.
        result.error?.let {
            viewModel.statusState.value = it
        }
    }
}
