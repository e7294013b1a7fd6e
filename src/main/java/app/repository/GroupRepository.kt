/*
 * Wraps the group endpoints of GroupService and turns each ApiResult from safeApiCall into an
 * AppResult, or a bare AppError, for callers. The simpler calls pass the response to resultFrom
 * along with two of the nested mapper objects: a success mapper that converts the body, and an
 * error mapper that turns any status code into one fixed ErrorCode. The member, group-list, join
 * and verify calls switch on the ApiResult case themselves, handling 400, 401, other statuses,
 * network errors and unhandled errors separately. AppCache supplies the session token and country
 * used in requests, and it receives the reloaded user after a successful joinGroup and the group
 * passed to setCurrentGroup.
 */
package app.repository

import app.api.GroupService
import app.content.Group
import app.errors.ErrorReporter
import app.mapper.mapGroupRes
import app.mapper.mapToGroup
import app.model.AppError
import app.model.AppResult
import app.model.AppResult.Factory.resultFrom
import app.util.errorDetails
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.request.group.join.JoinGroupRequest
import com.peldalix.normezo.entity.http.request.group.join.UserAccess
import com.peldalix.normezo.entity.http.request.group.verify.GroupVerifyRequest
import com.peldalix.normezo.entity.http.response.groups.GetGroupMembersResponse
import com.peldalix.normezo.entity.http.response.groups.GetGroupsResponse
import com.peldalix.normezo.entity.http.response.groups.JoinGroupResponse
import com.peldalix.normezo.entity.http.response.groups.JoinGroupVerifyCodeResponse
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.peldalix.normezo.entity.v5.entities.GroupResponseV2
import http.result.ApiResult
import http.result.safeApiCall

/**
 * dispatcher, the nullable ErrorReporter, reaches safeApiCall only from getGroups; every other
 * request here calls safeApiCall without it. userRepository is used only to reload the user after
 * joinGroup succeeds.
 */
class GroupRepository(
    private val appCacheRepository: AppCache,
    private val userRepository: UserRepository,
    val groupService: GroupService,
    private val dispatcher: ErrorReporter?,
) {

    /**
     * Ignores the status code, so every HTTP failure of a list request becomes GetGroupsError;
     * updateGroupAccess and getMyGroups both use it.
     */
    object GetGroupsErrorMapper : (Int) -> AppResult<List<Group>> {
        override fun invoke(statusCode: Int): AppResult<List<Group>> {
            return AppResult.errorResult(ErrorCode.GetGroupsError)
        }
    }

    /**
     * Like the list mapper, it maps any status code to the single GetGroupByIdError for getGroup.
     */
    object GetGroupErrorMapper : (Int) -> AppResult<Group?> {
        override fun invoke(statusCode: Int): AppResult<Group?> {
            return AppResult.errorResult(ErrorCode.GetGroupByIdError)
        }
    }

    /**
     * Maps any failing status of joinGroupById to JoinGroupError; joinGroup builds its own errors
     * instead of using this.
     */
    object JoinGroupErrorMapper : (Int) -> AppResult<Unit> {
        override fun invoke(statusCode: Int) = AppResult.errorResult<Unit>(ErrorCode.JoinGroupError)
    }

    /**
     * Used by deleteMember, which calls leaveGroup, so a failed removal is reported as
     * KickGroupMemberError whatever the status.
     */
    object KickGroupMemberErrorMapper : (Int) -> AppResult<Unit> {
        override fun invoke(statusCode: Int): AppResult<Unit> {
            return AppResult.errorResult(ErrorCode.KickGroupMemberError)
        }
    }

    /**
     * The leave call has no response body, so the success result carries no payload, and
     * deleteMember reads only its error.
     */
    object DeleteMemberMapper : (Void?) -> AppResult<Unit> {
        override fun invoke(response: Void?): AppResult<Unit> = AppResult()
    }

    /**
     * A null body gives an empty list rather than an error, so callers cannot tell a missing body
     * from a page with no groups.
     */
    object GroupsMapper : (GetGroupsResponse?) -> AppResult<List<Group>> {
        override fun invoke(response: GetGroupsResponse?): AppResult<List<Group>> {
            return AppResult(
                successPayload = response?.mapGroupRes() ?: emptyList()
            )
        }
    }

    /**
     * Discards the join response, because joinGroupById only hands back the error part of the
     * result.
     */
    object JoinGroupMapper : (JoinGroupResponse?) -> AppResult<Unit> {
        override fun invoke(response: JoinGroupResponse?) = AppResult<Unit>()
    }

    /**
     * A null body yields a result holding a null Group rather than an error, which is why getGroup
     * returns AppResult<Group?>.
     */
    object GroupMapper : (GroupResponseV2?) -> AppResult<Group?> {
        override fun invoke(response: GroupResponseV2?): AppResult<Group?> =
            AppResult(successPayload = response?.mapToGroup())
    }

    /**
     * Returns only the error part of the mapped result, since a successful leave has nothing to
     * carry.
     */
    suspend fun deleteMember(groupId: Int, userId: Int): AppError? {
        val response = safeApiCall {
            groupService.leaveGroup(groupId, userId)
        }
        return response.resultFrom(DeleteMemberMapper, KickGroupMemberErrorMapper).error
    }

    suspend fun getGroup(groupId: Int): AppResult<Group?> {
        val response = safeApiCall {
            groupService.getGroup(groupId)
        }
        return response.resultFrom(GroupMapper, GetGroupErrorMapper)
    }

    /**
     * A null body or a null items list gives an empty member list. Unlike getGroups, this call
     * passes no ErrorReporter to safeApiCall and attaches no errorDetails to its errors.
     */
    suspend fun getGroupMembers(
        groupId: Int,
        page: Int,
        pageSize: Int,
    ): AppResult<List<GetGroupMembersResponse.User>> {
        val errorCode = ErrorCode.GetGroupMembersError

        return when(val response = safeApiCall { groupService.getGroupMembers(groupId, page, pageSize) }) {
            is ApiResult.Success -> AppResult(successPayload = response.body?.items.orEmpty())
            is ApiResult.HttpError -> when(response.statusCode) {
                // A 400 keeps the group id in the message, so groupId 7 gives "Something went
                // wrong accessing members for group 7". A status such as 503 falls to the else
                // branch and gives GetGroupMembersError with "Uncaught response code 503".
                400 -> AppResult(
                    error = AppError(
                        errorCode,
                        "Something went wrong accessing members for group $groupId"
                    )
                )
                // A 401 becomes SessionExpiredError rather than a members error, matching how the
                // other hand-written calls treat it.
                401 -> AppResult(
                    error = AppError(
                        ErrorCode.SessionExpiredError,
                        "Session expired"
                    )
                )
                else -> AppResult(
                    error = AppError(
                        errorCode,
                        "Uncaught response code ${response.statusCode}"
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}"
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}"
                )
            )
        }
    }

    /**
     * Returns the raw GroupResponse items without mapping, unlike updateGroupAccess and
     * getMyGroups, which return Group. Null body or items gives an empty list.
     */
    suspend fun getGroups(onlyJoined: Boolean? = null, expand: String? = null): AppResult<List<GroupResponse>> {
        val errorCode: ErrorCode = ErrorCode.GetGroupsError

        return when (
            val response = safeApiCall(dispatcher) { groupService.getAvailableGroups(onlyJoined, appCacheRepository.getSessionToken()) }) {
            is ApiResult.Success -> AppResult(successPayload = response.body?.items.orEmpty())
            is ApiResult.HttpError -> when (response.statusCode) {
                // The 400 and else branches attach response.errorDetails(); the 401 branch does
                // not.
                400 -> AppResult(
                    error = AppError(
                        errorCode,
                        "Something went wrong fetching groups",
                        response.errorDetails(),
                    )
                )
                401 -> AppResult(
                    error = AppError(
                        ErrorCode.SessionExpiredError,
                        "Session expired",
                    )
                )
                else -> AppResult(
                    error = AppError(
                        errorCode,
                        "Uncaught response code ${response.statusCode}",
                        response.errorDetails(),
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}",
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}",
                )
            )
        }
    }

    /**
     * skip and limit are forwarded as given, and canJoin is forwarded even when null. When country
     * is null, the cached session token is sent in its place. The trailing arguments are always
     * fixed empty strings and nulls.
     */
    suspend fun updateGroupAccess(
        skip: Int,
        limit: Int,
        canJoin: Boolean?,
        country: String?
    ): AppResult<List<Group>> =
            safeApiCall {
                    // The paged groups list (GroupsViewModel's "all groups"), filtered by canJoin.
                    groupService.getGroups(
                        skip,
                        limit,
                        canJoin,
                        country ?: appCacheRepository.getSessionToken(),
                        "", null, "", null
                    )

            }.resultFrom(GroupsMapper, GetGroupsErrorMapper)

    /**
     * privacy falls back to the cached session token in the same way country does in
     * updateGroupAccess. The body is mapped through GroupsMapper, so a null body becomes an empty
     * list.
     */
    suspend fun getMyGroups(page: Int, pageSize: Int, privacy: String?): AppResult<List<Group>> {
        return safeApiCall {
            groupService.getMyGroups(
                page,
                pageSize,
                privacy ?: appCacheRepository.getSessionToken(),
            )
        }.resultFrom(GroupsMapper, GetGroupsErrorMapper)
    }

    /**
     * Sends a JoinGroupRequest with no UserAccess, and unlike joinGroup it does not reload the
     * cached user afterwards.
     */
    suspend fun joinGroupById(groupId: Int): AppError? {
        return safeApiCall {
            groupService.joinGroup(groupId, JoinGroupRequest(null))
        }.resultFrom(JoinGroupMapper, JoinGroupErrorMapper).error
    }

    /**
     * code and accessType go into UserAccess exactly as given, nulls included.
     */
    suspend fun joinGroup(
        code: String?,
        groupId: Int,
        accessType: String?
    ): AppResult<JoinGroupResponse?> {
        val errorCode = ErrorCode.JoinGroupError

        return when(
            val response = safeApiCall {
                groupService.joinGroup(
                    groupId,
                    JoinGroupRequest(
                        UserAccess(
                            accessCode = code,
                            accessType = accessType
                        )
                    )
                )
            }
        ) {
            is ApiResult.Success -> {
                // Refresh the cached user after joining
                userRepository.me().successPayload?.let { user ->
                    appCacheRepository.setUser(user)
                }

                // The user reload finishes before the result is returned, so a caller reading
                // AppCache afterwards sees the reloaded user when me() produced one. Success is
                // still returned when me() gives no payload, and in that case the cached user
                // stays unchanged.
                AppResult(successPayload = response.body)
            }
            is ApiResult.HttpError -> when (response.statusCode) {
                // The 400 message names both groupId and accessType; a join of group 5 with no
                // type reads "joining group=5 with accessType=null".
                400 -> AppResult(
                    error = AppError(
                        errorCode,
                        "Something went wrong joining group=$groupId with accessType=$accessType",
                        response.errorDetails(),
                    )
                )
                401 -> AppResult(
                    error = AppError(
                        ErrorCode.SessionExpiredError,
                        "Session expired",
                    )
                )
                else -> AppResult(
                    error = AppError(
                        errorCode,
                        "Uncaught response code ${response.statusCode}",
                        response.errorDetails(),
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}",
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}",
                )
            )
        }
    }

    /**
     * groupId may be null and is sent as is, while a null code or accessType is sent as an empty
     * string.
     */
    suspend fun verifyAccessCode(
        groupId: Int?,
        code: String?,
        accessType: String?
    ): AppResult<JoinGroupVerifyCodeResponse?> {
        val errorCode = ErrorCode.VerifyGroupError
        // The country code is read from the cached country before any request is built.
        val country = appCacheRepository.getCountry(true)!!.info.code

        return when (
            val response = safeApiCall {
                groupService.verifyGroup(
                    GroupVerifyRequest(
                        accessCode = code.orEmpty(),
                        country = country,
                        accessType = accessType.orEmpty(),
                        groupId = groupId
                    )
                )
            }) {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> when (response.statusCode) {
                // A 400 is classified by searching the lowercased message for a phrase, so "Access
                // Code Not Found" becomes "access code not found" and maps to InvalidAccessCode.
                // "already used" is tested first, so a message containing both phrases yields
                // AccessCodeAlreadyUsed. Any other 400 message falls to VerifyGroupError.
                400 -> when {
                    response.message.toLowerCase().contains("access code already used") ->
                        AppResult(
                            error = AppError(
                                ErrorCode.AccessCodeAlreadyUsed,
                                "Access code already used for groupId=$groupId, accessType=$accessType",
                                response.errorDetails(),
                            )
                        )
                    response.message.toLowerCase().contains("access code not found") ->
                        AppResult(
                            error = AppError(
                                ErrorCode.InvalidAccessCode,
                                "Invalid access code for groupId=$groupId, accessType=$accessType",
                                response.errorDetails(),
                            )
                        )
                    else -> AppResult(
                        error = AppError(
                            errorCode,
                            "Something went wrong verifying access code for groupId=$groupId, accessType=$accessType",
                            response.errorDetails(),
                        )
                    )
                }
                // A 401 maps to SessionExpiredError without looking at the message.
                401 -> AppResult(
                    error = AppError(
                        ErrorCode.SessionExpiredError,
                        "Session expired",
                    )
                )
                else -> AppResult(
                    error = AppError(
                        errorCode,
                        "Uncaught response code ${response.statusCode}",
                        response.errorDetails(),
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(
                error = AppError(
                    ErrorCode.NetworkError,
                    "Network error: ${response.message}",
                )
            )
            is ApiResult.UnhandledNetworkError -> AppResult(
                error = AppError(
                    ErrorCode.UnhandledNetworkError,
                    "Unhandled network error: ${response.message}",
                )
            )
        }
    }

    /** Makes [group] the user's current group (cached, as the group switch of the home screen does). */
    fun setCurrentGroup(group: GroupResponse) {
        // Only writes the cache; no request is sent.
        appCacheRepository.setGroup(group)
    }
}
