package com.peldalix.normezo.entity.http.response.social.following

import ci.JsonClass

/**
 * The followed users' list.
 */
@JsonClass(generateAdapter = true)
data class GetFollowingsResponse(
    val items: List<Item>
)
