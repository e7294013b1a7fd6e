/*
 * Response body listing followed entries; Moshi maps its items array.
 */
package com.peldalix.normezo.entity.http.response.social.following

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetFollowingsResponse(
    val items: List<Item>
)
