/*
 * Wraps the social network calls of NetworkApi and turns each ApiResult into an AppResult, mapping
 * HTTP status codes and network failures to ErrorCode values. Search, suggestion and connection
 * lists go through a second getFollowings request that sets isFollowed on every returned user.
 * Suggestions and connections also keep pages in AppCache, and when the network fails they serve
 * slices of that cache instead of an error. Follow and unfollow are single requests whose results
 * are passed through unchanged. Every request that reads session-specific data takes its token
 * from appCache at call time.
 */
package app.repository

import app.api.NetworkApi
import app.model.AppError
import app.model.AppResult
import app.model.enums.ConnectionFilter
import app.validation.errors.ErrorCode
import com.peldalix.normezo.entity.http.response.social.connections.delete.DeleteConnectionResponse
import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import com.peldalix.normezo.entity.http.response.social.connections.update.UpdateConnectionResponse
import com.peldalix.normezo.entity.http.response.social.search.user.SearchUserResponse
import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse
import http.result.ApiResult
import http.result.safeApiCall
import com.peldalix.normezo.entity.v5.entities.GroupResponse
import com.peldalix.normezo.entity.http.response.user.User
import com.peldalix.normezo.entity.http.response.social.suggestions.SuggestedUser
import com.peldalix.normezo.entity.http.response.country.Country

class SocialNetworkRepository(val service: NetworkApi, val appCache: AppCache) {

    /**
     * Any failure of the followings request gives an empty list, the same result as following
     * nobody, so callers cannot tell the two apart. For example, ids 3, 5 and 9 with a response
     * listing only 5 give [5]. No ids skip the request entirely.
     */
    suspend fun getFollowingIds(vararg ids: Int): List<Int> {
        if (ids.isEmpty()) return emptyList()
        return when(val response = safeApiCall { service.getFollowings(ids.toList()) })
        {
            is ApiResult.Success -> response.body?.items?.map { it.id }?.toList() ?: listOf()
            else -> listOf()
        }
    }

    suspend fun searchUsers(
        query: String,
        type: String,
        categoryId: Int? = null,
        page: Int = 0,
        pageSize: Int = 10,
        categoryIds: List<Int> = listOf()
    ): AppResult<SearchUserResponse> {

        // Used for 400, 500 and any other unlisted status. Only 401 gets SessionExpiredError, and
        // that error carries no response.
        val defaultApiErrorCode = ErrorCode.SearchUserError
        return when (val response =
            safeApiCall(){ service.searchUsers(type, query, pageSize, page, appCache.getSessionToken(), categoryId, categoryIds) })
        {
            is ApiResult.Success -> {
                // A second request is made only after the search succeeds. If the page is empty or
                // has no body, the spread array is empty and getFollowingIds returns without
                // calling the service. A failed lookup still leaves the search successful, with
                // every user marked not followed.
                val resolvedFollowings = getFollowingIds(*(response.body?.items?.map { it.id } ?: listOf()).toIntArray())
                // Mutates the users inside response.body, so the payload returned below already
                // carries isFollowed.
                response.body?.items?.forEach { user ->
                    user.isFollowed = resolvedFollowings.contains(user.id)
                }
                AppResult(
                    successPayload = response.body
                )
            }
            is ApiResult.HttpError -> when (response.statusCode) {
                400 -> AppResult<SearchUserResponse>(
                    error = AppError(
                        defaultApiErrorCode,
                        "Something went wrong fetching search results",
                        response
                    )
                )
                401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                500 -> AppResult(
                    error = AppError(
                        defaultApiErrorCode,
                        "Something went wrong fetching search results",
                        response
                    )
                )
                else -> AppResult(
                    error = AppError(
                        defaultApiErrorCode,
                        "Uncaught response code ${response.statusCode}",
                        response
                    )
                )
            }
            is ApiResult.NetworkError -> AppResult(error = AppError(response.code, "Network error: ${response.message}"))
            is ApiResult.UnhandledNetworkError -> AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${response.message}"))
        }
    }

    /**
     * Asks the followings endpoint about a single id; a non-empty item list means the id is
     * followed.
     */
    suspend fun isFollowing(userId: Int): AppResult<Boolean> {
        val defaultApiErrorCode = ErrorCode.IsFollowingError
        return when (val user = safeApiCall { service.getFollowings(listOf(userId)) }) {
            is ApiResult.Success -> {
                // If the body or its items are null, the payload is null rather than false.
                AppResult(
                    successPayload = user.body?.items?.isNotEmpty()
                )
            }
            is ApiResult.HttpError -> when (user.statusCode) {
                // Returns both a false payload and an error, so callers reading only the payload
                // see "not followed".
                400 -> {
                    AppResult<Boolean>(
                        successPayload = false,
                        error = AppError(
                            code = defaultApiErrorCode,
                            message = "Something went wrong when checking if user = $userId is followed"
                        )
                    )
                }
                // Unlike the other failure branches, this one sets no payload.
                401 -> {
                    AppResult(error = AppError(
                        code = ErrorCode.SessionExpiredError,
                        message = "Session expired"
                    ))
                }
                else -> AppResult<Boolean>(
                    successPayload = false,
                    error = AppError(
                        defaultApiErrorCode,
                        "Uncaught response code = ${user.statusCode}"
                    )
                )

            }
            is ApiResult.NetworkError -> {
                AppResult(
                    successPayload = false,
                    error = AppError(ErrorCode.NetworkError, "Network error: ${user.message}")
                )
            }
            is ApiResult.UnhandledNetworkError -> {
                AppResult(
                    successPayload = false,
                    error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${user.message}")
                )
            }
        }
    }

    suspend fun getSuggestions(
        limit: Int,
        offset: Int,
        query: String): AppResult<SocialSuggestionsResponse>{
        val defaultApiErrorCode = ErrorCode.GetSocialNetworkSuggestionError
        // The fifth argument is 0, the same value getSuggestedUsers falls back to when no group is
        // given.
        return when(val response = safeApiCall { service.getSocialSuggestions(offset, limit, query, 0, appCache.getSessionToken()) })
        {
            is ApiResult.Success -> {
                // resolve which of the suggested users are followed
                val resolvedUserFollowings: AppResult<SocialSuggestionsResponse> =
                    when (val followingsResponse = safeApiCall { service.getFollowings(response.body?.items?.map { it.id } ?: listOf()) }) {
                        is ApiResult.Success -> {
                            // A null body or item list gives an empty id list, which marks every
                            // suggested user as not followed.
                            val idList = followingsResponse.body?.items?.map { it.id } ?: listOf()
                            response.body?.items?.forEach { user ->
                                user.isFollowed = idList.contains(user.id)
                            }
                            // Only the page's last user is looked up in the cache. If that id is
                            // already cached, the page is taken as stored and nothing is appended,
                            // so refetching a page does not duplicate it. For example, cache
                            // [1,2,3] and page [4,5] give [1,2,3,4,5]; fetching [4,5] again leaves
                            // the cache unchanged.
                            val cacheResponse = appCache.getConnectionSearchCache()
                            // An empty page has no last item and is compared against id 0.
                            // Appending it adds nothing in either case.
                            val indexFirst = cacheResponse.content.items.indexOfFirst { cacheUser -> cacheUser.id == (response.body?.items?.lastOrNull()?.id ?: 0) }
                            if (indexFirst == -1) {
                                // Page not cached yet → append it to the cached suggestions
                                val mutableList = cacheResponse.content.items.toMutableList()
                                // Pages are appended in request order. The offline fallback slices
                                // this list by offset, so its positions match server offsets only
                                // when pages were fetched in sequence from offset 0.
                                mutableList.addAll(response.body?.items ?: listOf())
                                appCache.setSuggestions(
                                    SocialSuggestionsResponse(items = mutableList)
                                )
                            }
                            // Returns the page from the network with isFollowed set, not the
                            // merged cached list.
                            AppResult(successPayload = response.body)
                        }
                        is ApiResult.HttpError -> AppResult(
                            error = AppError(
                                code = defaultApiErrorCode,
                                message = "Cannot resolve for user followed status",
                                payload = listOf(response)
                            )
                        )
                        is ApiResult.NetworkError -> AppResult(error = AppError(ErrorCode.NetworkError, "Network error: ${followingsResponse.message}"))
                        is ApiResult.UnhandledNetworkError -> AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${followingsResponse.message}"))
                    }
                // A failed followings lookup turns a successful suggestions fetch into an error,
                // and the cache is not updated in that case.
                resolvedUserFollowings
            }
            is ApiResult.HttpError -> when(response.statusCode) {
                400 -> {
                    AppResult(error = AppError(defaultApiErrorCode, "Something went wrong fetching suggestion for social", listOf(response)))
                }
                // Session expiry attaches no response, unlike the 400 and other branches.
                401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                else -> AppResult(error = AppError(defaultApiErrorCode, "Uncaught response code ${response.statusCode}", listOf(response)))
            }
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> {
                // Network failures never surface as errors here; the caller always gets data, from
                // the cached suggestions or an empty list. If offset is at least the cached item
                // count, an empty list is returned; otherwise up to limit cached items starting at
                // offset are returned.
                val cachedValue = appCache.getConnectionSearchCache()
                // On network failure fall back to the cached suggestions
                if (offset >= (cachedValue.content.items ?: listOf()).size)
                {
                    AppResult(successPayload = SocialSuggestionsResponse(items = listOf()) )
                }
                else {
                    AppResult(
                        successPayload = SocialSuggestionsResponse(items = cachedValue.content.items.drop(offset).take(limit))
                    )
                }
            }
        }
    }



    /**
     * A null status becomes the empty string both in the request and as the cache key.
     */
    suspend fun getConnections(
        userId: Int,
        offset: Int,
        limit: Int,
        status: String?
    ): AppResult<GetConnectionResponse>{
        val defaultApiErrorCode = ErrorCode.GetSocialConnectionError
        return when(val response = safeApiCall { service.getConnections(
            status.orEmpty(),
            userId,
            offset,
            limit,
            appCache.getSessionToken()
        )})
        {
            is ApiResult.Success -> {
                // resolve which of the users are followed
                val resolvedUserFollowings: AppResult<GetConnectionResponse> =
                    when (val followingsResponse = safeApiCall { service.getFollowings(response.body?.items?.map { it.id } ?: listOf()) }) {
                        is ApiResult.Success -> {
                            // If the followings body or items are null, idList is null and the
                            // elvis below marks every user false.
                            val idList = followingsResponse.body?.items?.map{it.id}
                            response.body?.items?.forEach { user -> user.isFollowed = idList?.contains(user.id) ?: false}
                            // The cache is kept per status string, so each connection type has its
                            // own list. A null status and "" share one list.
                            val cacheResponse = appCache.getFollowingCache(status.orEmpty())
                            // Same duplicate check as in getSuggestions: only the last id of the
                            // page decides whether it is appended. A page whose last user is
                            // cached but whose earlier users are not is therefore skipped.
                            val indexFirst = cacheResponse.content.items.indexOfFirst {cacheUser -> cacheUser.id == (response.body?.items?.lastOrNull()?.id ?: 0) }
                            if (indexFirst == -1) {
                                // Page not cached yet → append it to the cached connections
                                val mutableList = cacheResponse.content.items.toMutableList()
                                mutableList.addAll(response.body?.items ?: listOf())
                                appCache.setConnections(status.orEmpty(),
                                    GetConnectionResponse(items = mutableList)
                                )
                            }
                            // The caller gets the fetched page, not the accumulated cache.
                            AppResult(successPayload = response.body)
                        }
                        is ApiResult.HttpError -> AppResult(
                            error = AppError(
                                code = ErrorCode.GetSocialNetworkSuggestionError,
                                message = "Cannot resolve for user followed status",
                                payload = listOf(response)
                            )
                        )
                        is ApiResult.NetworkError -> AppResult(error = AppError(ErrorCode.NetworkError, "Network error: ${followingsResponse.message}"))
                        is ApiResult.UnhandledNetworkError -> AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${followingsResponse.message}"))
                    }
                // As in getSuggestions, a failure of the followings request replaces the
                // successful connections result with an error and leaves the cache untouched.
                resolvedUserFollowings
            }
            is ApiResult.HttpError -> when(response.statusCode) {
                400 -> {
                    AppResult(error = AppError(defaultApiErrorCode, "Something went wrong deleting connections for user $userId, with connection type $status", listOf(response)))
                }
                // No response payload is attached for 401.
                401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                else -> AppResult(error = AppError(defaultApiErrorCode, "Uncaught response code ${response.statusCode}", listOf(response)))
            }
            is ApiResult.NetworkError, is ApiResult.UnhandledNetworkError -> {
                // This fallback compares offset against the cache size. With offset 20 and 15
                // cached items the result is empty; otherwise up to limit cached items starting
                // at offset come back.
                val cachedValue = appCache.getFollowingCache(status.orEmpty())
                // On network failure fall back to the cached connections
                if (offset >= (cachedValue.content.items ?: listOf()).size)
                {
                    AppResult(successPayload = GetConnectionResponse(items = listOf()) )
                }
                else {
                    AppResult(
                        successPayload = GetConnectionResponse(items = cachedValue.content.items.drop(offset).take(limit))
                    )
                }
            }
        }
    }

    /**
     * Sends only the status (null becomes "") and the user id. The cached connection lists are not
     * changed, so they may still hold the old state until refetched.
     */
    suspend fun updateConnections(
        userId: Int,
        status: String?
    ): AppResult<UpdateConnectionResponse>{
        val defaultApiErrorCode = ErrorCode.GetSocialNetworkSuggestionError
        return when(val response = safeApiCall { service.updateConnection(status.orEmpty(), userId) })
        {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> when(response.statusCode) {
                400 -> {
                    AppResult(error = AppError(defaultApiErrorCode, "Something went wrong updating connections for user $userId, with connection type $status", listOf(response)))
                }
                // Same 401 mapping as the other methods, with no payload.
                401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                else -> AppResult(error = AppError(defaultApiErrorCode, "Uncaught response code ${response.statusCode}", listOf(response)))
            }
            is ApiResult.NetworkError -> AppResult(error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}"))
            is ApiResult.UnhandledNetworkError -> AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${response.message}"))
        }
    }

    /**
     * Mirrors updateConnections with the service's delete call. The cached connection lists are
     * likewise left as they are.
     */
    suspend fun deleteConnections(
        userId: Int,
        status: String?
    ): AppResult<DeleteConnectionResponse>{
        val defaultApiErrorCode = ErrorCode.GetSocialNetworkSuggestionError
        return when(val response = safeApiCall { service.deleteConnection(status.orEmpty(), userId) })
        {
            is ApiResult.Success -> AppResult(successPayload = response.body)
            is ApiResult.HttpError -> when(response.statusCode) {
                400 -> {
                    AppResult(error = AppError(defaultApiErrorCode, "Something went wrong deleting connections for user $userId, with connection type $status", listOf(response)))
                }
                // Session expiry returns an error without the response attached.
                401 -> AppResult(error = AppError(ErrorCode.SessionExpiredError, "Session expired"))
                else -> AppResult(error = AppError(defaultApiErrorCode, "Uncaught response code ${response.statusCode}", listOf(response)))
            }
            is ApiResult.NetworkError -> AppResult(error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}"))
            is ApiResult.UnhandledNetworkError -> AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${response.message}"))
        }
    }

    // The messaging screens' calls.

    /** A page of 20 connections of one type from an offset. */
    suspend fun getConnections(userId: Int, status: String, offset: Int): AppResult<GetConnectionResponse> =
        getConnections(userId, offset, 20, status)

    /** The connections of one type whose names match the search term (first page of 20). */
    suspend fun searchConnections(userId: Int, status: String, search: String): AppResult<GetConnectionResponse> {
        // Always asks for offset 0 and 20 results. Unlike getConnections, it neither resolves
        // isFollowed nor writes to the cache.
        val response = safeApiCall { service.searchConnections(status, userId, search, 0, 20, appCache.getSessionToken()) }
        // AppResult.fromResponse picks one of the two lambdas. The first casts the body to
        // GetConnectionResponse; the second builds a GetSocialConnectionError that carries the raw
        // response.
        return AppResult.fromResponse(
            response,
            { AppResult(successPayload = it as GetConnectionResponse?) },
            { AppResult(error = AppError(ErrorCode.GetSocialConnectionError, "Uncaught response code $it", listOf(response))) }
        )
    }

    /** The users that the signed-in user has blocked. */
    suspend fun getBlockedUsers(): AppResult<GetConnectionResponse> =
        getConnections(appCache.getUser(true)?.id ?: 0, 0, 100, ConnectionFilter.BLOCKED.description)

    /** Follows [userId] ([updateConnections]), as the registration's suggestions name it. */
    suspend fun follow(userId: Int, status: String?): AppResult<UpdateConnectionResponse> = updateConnections(userId, status)

    /** Stops following [userId] ([deleteConnections]), as the registration's suggestions name it. */
    suspend fun unfollow(userId: Int, status: String?): AppResult<DeleteConnectionResponse> = deleteConnections(userId, status)

    /**
     * The people suggested to [user] right after registration: the first page of suggestions in
     * [country], among the members of [group] when the user is in one (groupId 0: everyone).
     */
    suspend fun getSuggestedUsers(group: GroupResponse?, user: User, country: Country): AppResult<List<SuggestedUser>> =
        when (val response = safeApiCall { service.getSocialSuggestions(0, 30, "", group?.id ?: 0, country.info.code) }) {
            is ApiResult.Success -> AppResult(response.body?.items.orEmpty().filter { it.id != user.id })
            is ApiResult.HttpError -> AppResult(error = AppError(ErrorCode.GetSocialNetworkSuggestionError, "Uncaught response code ${response.statusCode}"))
            is ApiResult.NetworkError -> AppResult(error = AppError(ErrorCode.NetworkError, "Network error: ${response.message}"))
            is ApiResult.UnhandledNetworkError -> AppResult(error = AppError(ErrorCode.UnhandledNetworkError, "Unhandled network error: ${response.message}"))
        }
}
