/*
 * Follows a user by running a follow connection update through the view model's social network
 * repository on its IO dispatcher.
 */
package app.reaction

import app.analytics.Analytics
import kotlinx.coroutines.withContext
import app.model.enums.ConnectionFilter
import kotlinx.coroutines.CoroutineScope

class FollowUserCoroutine(viewModel: ReactionTabViewModel, private val userId: Int) : CoroutineHelper<ReactionTabViewModel>(viewModel) {

    private class FollowUserRequest(viewModel: ReactionTabViewModel, private val userId: Int) : ProgressActionDelegator<ReactionTabViewModel>(viewModel) {
        override suspend fun CoroutineScope.runSuspending(): HttpResponse = viewModel.socialNetworkRepository.updateConnections(userId, ConnectionFilter.FOLLOW.description)
    }

    override suspend fun runSuspending() {
        val response = withContext(viewModel.dispatcherProvider.io) { FollowUserRequest(viewModel, userId).run() }
        // A follow_user event with the user id is logged only when the response has a success
        // payload; otherwise nothing is tracked.
        if (response.successPayload != null) Analytics.Events.trackEventWithParams("follow_user", mapOf("user_id" to userId))
    }
}
