/*
 * Wraps a single nullable integer read from the JSON key followedPostIds.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowedPostIds(
    val followedPostIds: Int?
)
