/*
 * Holds the arguments of one user search and runs it each time invokeSuspend is called, so every
 * call sends a fresh request. The NetworkApi extension below takes the arguments by name and hands
 * them to the service by position, with type before query and pageSize before page. It turns a
 * null categoryIds into an empty list, so the service never receives a null list.
 */
package app.repository

/**
 * searchUsers(query, type, page, pageSize, locale, categoryId, categoryIds)
 */
internal class SocialSearchContinuation(
    private val repository: SocialNetworkRepository,
    private val query: String,
    private val type: String,
    private val page: Int,
    private val pageSize: Int,
    private val locale: String,
    private val categoryId: Int?,
    private val categoryIds: List<Int>?
) {
    /**
     * Forwards every constructor argument unchanged to the service call; categoryId and
     * categoryIds are both passed, so either or both may be null.
     */
    suspend fun invokeSuspend(): SocialSearchResponse {
        // An HTTP error status comes back inside the Retrofit Response rather than as an
        // exception, so callers must check it.
        return repository.service.searchUsers(
            query = query,
            type = type,
            page = page,
            pageSize = pageSize,
            locale = locale,
            categoryId = categoryId,
            categoryIds = categoryIds
        )
    }
}

/** What the user search gives (NetworkApi.searchUsers' Retrofit response). */
typealias SocialSearchResponse = retrofit2.Response<com.peldalix.normezo.entity.http.response.social.search.user.SearchUserResponse>

/** The user search under the argument names this continuation passes: the service's own call. */
suspend fun app.api.NetworkApi.searchUsers(query: String, type: String, page: Int, pageSize: Int, locale: String, categoryId: Int?, categoryIds: List<Int>?): SocialSearchResponse =
    searchUsers(type, query, pageSize, page, locale, categoryId, categoryIds.orEmpty())
