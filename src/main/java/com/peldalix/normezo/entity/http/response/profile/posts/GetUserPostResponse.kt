/*
 * Holds a page of news feed items decoded by Moshi, along with lists of liked and followed post
 * ids.
 */
package com.peldalix.normezo.entity.http.response.profile.posts

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse

/**
 * Missing keys fall back to empty lists, but an explicit JSON null leaves either id list null.
 */
@JsonClass(generateAdapter = true)
data class GetUserPostResponse(
    @Json(name = "items") val items: List<NewsFeedItemResponse> = emptyList(),
    @Json(name = "likedPostIds") val likedPostIds: List<Int>? = emptyList(),
    @Json(name = "followedPostIds") val followedPostIds: List<Int>? = emptyList()
)
