/*
 * JSON body for sharing a post: a group id and a caption, both nullable, with no defaults.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.Caption

@JsonClass(generateAdapter = true)
data class SharePostBody(
    @Json(name = "groupId") val groupId: Int?,
    @Json(name = "caption") val caption: Caption?
)
