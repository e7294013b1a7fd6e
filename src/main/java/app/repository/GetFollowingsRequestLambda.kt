package app.repository

import com.peldalix.normezo.entity.http.response.social.suggestions.SocialSuggestionsResponse

// Looks up the following state for the ids of the suggested users.
class GetFollowingsRequestLambda(
    private val repository: SocialNetworkRepository,
    private val response: SocialSuggestionsResponse?,
) {
    /**
     * A null response or null items list still makes the call, just with an empty id list.
     */
    suspend operator fun invoke() =
        repository.service.getFollowings(response?.items?.map { it.id } ?: emptyList())
}
