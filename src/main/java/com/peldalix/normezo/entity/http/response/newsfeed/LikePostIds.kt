/*
 * Wraps one nullable integer read from the JSON key likePostIdsResponse.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LikePostIds(
    val likePostIdsResponse: Int?
)
