/*
 * Models the edited post returned by the server as nested Moshi-generated classes: the post
 * carries its author with display photo, its caption text and its counters, and each nested type
 * gets its own adapter. Every field is nullable, so JSON nulls parse without error.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.editpost

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EditPostResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "type") val type: String?,
    @Json(name = "user") val user: User?,
    @Json(name = "caption") val caption: Caption?,
    @Json(name = "postStats") val postStats: PostStats?
) {
    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "id") val id: Int?,
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
        @Json(name = "name") val name: String?
    ) {
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String?,
            @Json(name = "width") val width: String?,
            @Json(name = "height") val height: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class Caption(
        @Json(name = "rawText") val rawText: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class PostStats(
        @Json(name = "likes") val likes: Int?,
        @Json(name = "shared") val shares: Int?,
        @Json(name = "comments") val comments: Int?
    )
}
