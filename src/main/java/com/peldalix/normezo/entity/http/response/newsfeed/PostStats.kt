/*
 * Moshi-decoded engagement counters for a post plus an optional reaction breakdown.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostStatsReactionResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Counters are var so they can be changed in place; absent keys default to 0.
 */
@JsonClass(generateAdapter = true)
data class PostStats(
    @Json(name = "likes")
    var likes: Int? = 0,
    @Json(name = "shares")
    var shares: Int? = 0,
    @Json(name = "comments")
    var comments: Int? = 0,
    @Json(name = "reactions")
    val reactions: PostStatsReactionResponse? = null
)
