/*
 * A callable, suspending object that asks the repository's service for the followings of the ids
 * of all items in the given connection response.
 */
package app.repository

import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import http.result.ApiResult
import com.peldalix.normezo.entity.http.response.social.following.GetFollowingsResponse
import retrofit2.Response

class FollowingsFetchFunction(val repository: SocialNetworkRepository, val response: GetConnectionResponse?) : suspend () -> Response<GetFollowingsResponse> {
  override suspend operator fun invoke(): Response<GetFollowingsResponse> {
    // The response has to be non-null here, because the !! throws before any request is made.
    return repository.service.getFollowings(response!!.items.map { it.id })
  }
}
