/*
 * Holds the user data from a notification payload as an immutable value. Every property is
 * nullable and has no default, so a key missing from the JSON becomes null.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserNotificationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "roles") val roles: List<String>?,
    @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
    @Json(name = "status") val status: String?
) {
    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(
        @Json(name = "url") val url: String?
    )
}
