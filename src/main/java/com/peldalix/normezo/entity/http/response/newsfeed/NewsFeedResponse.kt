/*
 * Moshi-decoded news feed page: feed items from the JSON key "data", id lists of liked and
 * followed posts, pinned posts, and a total count under "meta".
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys fall back to the empty-list defaults, but an explicit JSON null still yields null.
 */
@JsonClass(generateAdapter = true)
data class NewsFeedResponse(
    @Json(name = "data")
    val items: List<NewsFeedItemResponse>? = ArrayList(),
    @Json(name = "likedPostIds")
    val likedPostIds: List<Int>? = emptyList(),
    @Json(name = "followedPostIds")
    val followedPostIds: List<Int>? = emptyList(),
    @Json(name = "pinnedPosts")
    val pinnedPosts: List<NewsFeedItemResponse>? = emptyList(),
    @Json(name = "meta")
    val meta: Meta? = null
) {
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "count")
        val count: Int = 0
    )
}
