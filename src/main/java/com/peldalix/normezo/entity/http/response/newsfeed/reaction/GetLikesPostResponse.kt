/*
 * Describes a user with a nested display photo, an optional connection id and a follow flag, each
 * read by generated Moshi adapters. Every field at every level is nullable, so absent or null JSON
 * keys become null instead of failing the parse.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetLikesPostResponse(
    @Json(name = "user") val user: User?,
    @Json(name = "connection") val connection: Connection?,
    @Json(name = "isFollowed") val isFollowed: Boolean?
) {
    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "id") val id: Int?,
        @Json(name = "firstName") val firstName: String?,
        @Json(name = "lastName") val lastName: String?,
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
        @Json(name = "role") val role: String?
    ) {
        /**
         * The photo URL sits two levels deep, at user.displayPhoto.url, in the JSON.
         */
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class Connection(
        @Json(name = "id") val id: Int?
    )
}
