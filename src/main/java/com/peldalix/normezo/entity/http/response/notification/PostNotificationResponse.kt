/*
 * Declares the shape of a post notification payload that Moshi maps to and from JSON, with nested
 * reactions and group objects. Every property is nullable, so any key may be absent or null in the
 * JSON without failing the parse.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.notification.context.UserNotificationResponse

@JsonClass(generateAdapter = true)
data class PostNotificationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "user") val user: UserNotificationResponse?,
    @Json(name = "type") val type: String?,
    @Json(name = "reactions") val reactions: Reactions?,
    @Json(name = "group") val group: Group?
) {
    /**
     * Each reaction is a separate optional flag, keyed by the name in its annotation.
     */
    @JsonClass(generateAdapter = true)
    data class Reactions(
        @Json(name = "like") val like: Boolean?,
        @Json(name = "love") val love: Boolean?,
        @Json(name = "clap") val clap: Boolean?,
        @Json(name = "curious") val curious: Boolean?,
        @Json(name = "wow") val wow: Boolean?,
    )

    /**
     * Nests a DisplayPhoto object, which is read through its own adapter.
     */
    @JsonClass(generateAdapter = true)
    data class Group(
        @Json(name = "id") val id: Int?,
        @Json(name = "name") val name: String?,
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?
    ) {
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String?
        )
    }
}
