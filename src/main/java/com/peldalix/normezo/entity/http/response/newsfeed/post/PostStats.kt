/*
 * Like, share and comment counts of a post; all three are required.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostStats(
    val likes: Int,
    val shares: Int,
    val comments: Int
)
