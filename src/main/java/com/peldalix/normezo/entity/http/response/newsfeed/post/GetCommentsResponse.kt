/*
 * Holds a comment list and an optional pinned comment; either one is null when its JSON key is
 * absent or null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetCommentsResponse(
    @Json(name = "data") val data: List<CommentResponse>?,
    @Json(name = "pinnedComment") val pinnedComment: CommentResponse?
)
