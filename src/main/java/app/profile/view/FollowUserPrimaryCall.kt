/*
 * Asks the social network repository to add a follow connection to userId.
 */
package app.profile.view

suspend fun followUserPrimaryCall(userId: Int, viewModel: ViewProfileViewModel) =
    viewModel.socialNetworkRepository.updateConnections(userId, "follow")
