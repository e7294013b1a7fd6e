/*
 * Reloads userId's organizations through the repository and publishes them to organizations only
 * when a success payload arrives; otherwise the previous value stays.
 */
package app.profile.view

suspend fun refreshOrganizations(userId: Int, viewModel: ViewProfileViewModel) {
    val apiResponse = viewModel.organizationRepository.getOrganizationsForUser("latest", userId)
    val organizations = apiResponse.successPayload
    if (organizations != null) {
        viewModel.organizations.setValue(organizations)
    }
}
