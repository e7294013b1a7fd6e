/*
 * Decodes a response whose feed items sit under the "data" key and whose total sits under "meta".
 */
package com.peldalix.normezo.entity.http.response.profile.posts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

@JsonClass(generateAdapter = true)
data class GetUserPostResponseV2(
    @Json(name = "data") val items: List<NewsFeedItemResponse> = emptyList(),
    @Json(name = "meta") val meta: Meta? = Meta(),
) {
    /**
     * An absent "meta" object yields a count of 0, while an explicit null "meta" stays null.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(@Json(name = "count") val count: Int = 0)
}
