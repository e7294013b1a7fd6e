/*
 * Fetches the follow status for userId from the social network repository.
 */
package app.profile.view

suspend fun loadProfileFetchCall(userId: Int, viewModel: ViewProfileViewModel) =
    viewModel.socialNetworkRepository.isFollowing(userId)
