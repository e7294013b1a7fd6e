/*
 * Holds the arguments of a join-group call and, when invoked, builds a JoinGroupRequest from the
 * two names and sends it with the group id through the repository's group service.
 */
package app.repository

import com.peldalix.normezo.entity.http.request.group.join.JoinGroupRequest
import com.peldalix.normezo.entity.http.request.group.join.buildRequest

class JoinGroupResponseLambda(
	private val repository: GroupRepository,
	private val groupId: Int,
	private val firstName: String,
	private val lastName: String
) {

	suspend operator fun invoke(): Any {
		val request = JoinGroupRequest.buildRequest(firstName, lastName)
		return repository.groupService.joinGroup(groupId, request)
	}
}
