/*
 * When invoked, builds a GroupVerifyRequest from the access code, the first name, the country's
 * info name and an optional group id, and sends it through the repository's group service.
 */
package app.repository

import com.peldalix.normezo.entity.http.request.group.verify.GroupVerifyRequest
import com.peldalix.normezo.entity.http.response.country.Country

class VerifyAccessCodeResponseLambda(
	private val repository: GroupRepository,
	private val accessCode: String,
	private val firstName: String,
	private val country: Country,
	private val groupId: Int?
) {

	suspend operator fun invoke(): Any {
		val request = GroupVerifyRequest(accessCode, firstName, country.info.name, groupId)
		return repository.groupService.verifyGroup(request)
	}
}
