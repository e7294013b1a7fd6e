/*
 * Defers an organization search until invoked, then passes the stored arguments to
 * searchOrganizations.
 */
package app.repository

class SearchOrganizationResultLambda(
	private val repository: OrganizationRepository,
	private val query: String,
	private val location: String,
	private val radius: Int,
	private val limit: Int,
	private val sortOrder: String
) {

	suspend operator fun invoke(): Any {
		// location is sent as country, radius as skip and sortOrder as type.
		return repository.organizationService.searchOrganizations(
			searchKey = query,
			country = location,
			skip = radius,
			limit = limit,
			type = sortOrder
		)
	}
}
