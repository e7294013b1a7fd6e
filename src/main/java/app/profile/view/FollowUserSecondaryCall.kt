/*
 * Asks the social network repository to remove the follow connection to userId.
 */
package app.profile.view

suspend fun followUserSecondaryCall(userId: Int, viewModel: ViewProfileViewModel) =
    viewModel.socialNetworkRepository.deleteConnections(userId, "follow")
