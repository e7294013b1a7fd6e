/*
 * Home feed response in which "data" maps to a mutable list of feed items, defaulting to empty,
 * and "meta" maps to a NewsFeedResponse.Meta, defaulting to null. The nested Meta, whose count
 * defaults to 0, is a separate type.
 */
package com.peldalix.normezo.entity.http.response

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetHomeScreenFeedResponse(
  @Json(name = "data") val items: MutableList<NewsFeedItemResponse>? = mutableListOf(),
  @Json(name = "meta") val meta: NewsFeedResponse.Meta? = null
) {
  @JsonClass(generateAdapter = true)
  data class Meta(
    @Json(name = "count") val count: Int = 0
  )
}
