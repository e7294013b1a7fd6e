/*
 * Holds the arguments for an organization lookup and, when invoked, calls the repository's
 * organization service, passing the id converted to a string.
 */
package app.repository

internal class GetOrganizationLambda(
    private val repository: OrganizationRepository,
    private val id: Int,
    private val organizationName: String,
    private val role: String,
) {

    suspend operator fun invoke() = repository.organizationService.getUserOrganizations(
        id.toString(),
        organizationName,
        role
    )

}
