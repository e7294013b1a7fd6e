/*
 * Unfollows a user by running a follow connection delete through the view model's social network
 * repository on its IO dispatcher.
 */
package app.reaction

import app.analytics.Analytics
import kotlinx.coroutines.withContext
import app.model.enums.ConnectionFilter
import kotlinx.coroutines.CoroutineScope

class UnfollowUserCoroutine(viewModel: ReactionTabViewModel, private val userId: Int) : CoroutineHelper<ReactionTabViewModel>(viewModel) {

    private class UnfollowUserRequest(viewModel: ReactionTabViewModel, private val userId: Int) : ProgressActionDelegator<ReactionTabViewModel>(viewModel) {
        override suspend fun CoroutineScope.runSuspending(): HttpResponse = viewModel.socialNetworkRepository.deleteConnections(userId, ConnectionFilter.FOLLOW.description)
    }

    override suspend fun runSuspending() {
        val response = withContext(viewModel.dispatcherProvider.io) { UnfollowUserRequest(viewModel, userId).run() }
        // An unfollow_user event with the user id is logged only when the response has a success
        // payload; otherwise nothing is tracked.
        if (response.successPayload != null) Analytics.Events.trackEventWithParams("unfollow_user", mapOf("user_id" to userId))
    }
}
