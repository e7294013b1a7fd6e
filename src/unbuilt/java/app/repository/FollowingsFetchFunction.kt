package app.repository

import com.peldalix.normezo.entity.http.response.social.connections.get.GetConnectionResponse
import http.result.ApiResult

class FollowingsFetchFunction(val repository: SocialNetworkRepository, val response: GetConnectionResponse?) : suspend () -> ApiResult<GetConnectionResponse> {
  override suspend operator fun invoke(): ApiResult<GetConnectionResponse> {
    // A null response throws here. The request carries only the ids of the items, in their
    // original order.
    return repository.service.getFollowings(response!!.items.map { it.id })
  }
}
