package app.usecase

import app.model.AppError
import app.model.AppResult
import app.repository.GroupRepository
import app.repository.UserRepository
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.v5.entities.GroupResponse

/**
 * Use case responsible for handling group membership operations.
 *
 * It coordinates the domain logic required to join a group by
 * verifying the access code, executing the join request,
 * fetching the updated user data, and resolving the group record
 * from the user's group list.
 */
class GroupUseCase(
    private val groupRepository: GroupRepository,
    private val userRepository: UserRepository,
) {
    /**
     * Join runs as three sequential calls; the first error from any step is returned as is, and
     * later steps are skipped.
     */
    suspend fun join(groupId: Int?, accessCode: String): AppResult<GroupResponse> {
        val codeResult = groupRepository.verifyAccessCode(groupId, accessCode, "regular")

        codeResult.error?.let { return AppResult(error = it) }

        // If the verified code carries no id, 0 is sent as the group id.
        val joinResult = groupRepository.joinGroup(accessCode, codeResult.successPayload?.id ?: 0, "regular")

        joinResult.error?.let { return AppResult(error = it) }

        val userResult = userRepository.me()

        userResult.error?.let { return AppResult(error = it) }

        // Safe only while me returns a payload whenever its error is null.
        val user = userResult.successPayload!!

        // With a group id, the join succeeds only if that exact group appears in the refreshed
        // user's groups.
        if (groupId != null) {
            val group = user.groups?.items?.firstOrNull { it.id == groupId }
            if (group != null) {
                return AppResult(successPayload = group)
            }
        } else {
            // Without a group id, fall back to the first group of the user
            val group = user.groups?.items?.firstOrNull()
            // The first listed group is returned, which may not be the one just joined.
            if (group != null) {
                return AppResult(successPayload = group)
            }
            return AppResult(
                error = AppError(
                    code = ErrorCode.JoinGroupError,
                    message = "The joined group is not attached to user profile (Other group)",
                ),
            )
        }

        // Reached when a group id was given but the refreshed profile does not list it.
        return AppResult(
            error = AppError(
                code = ErrorCode.JoinGroupError,
                message = "The joined group is not attached to user profile",
            ),
        )
    }
}
