/*
 * Bundles the parameters of a mention-suggestion request and, when invoked, passes them unchanged
 * and in the same order to the user repository's service. spaceId may be null.
 */
package app.repository

internal class UserMentionSuggestionLambda(
    private val repository: UserRepository,
    private val organizationName: String,
    private val page: Int,
    private val pageSize: Int,
    private val role: String,
    private val spaceId: Int?,
    private val excludeIds: List<Int>,
) {

    suspend operator fun invoke() = repository.userService.getMentionSuggestions(
        organizationName,
        page,
        pageSize,
        role,
        spaceId,
        excludeIds,
    )

}
