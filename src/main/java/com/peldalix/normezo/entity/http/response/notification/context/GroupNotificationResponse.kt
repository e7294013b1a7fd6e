/*
 * Group data read from JSON keys id, name and displayPhoto, where DisplayPhoto wraps one url;
 * every property is nullable, so absent keys become null.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupNotificationResponse(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "displayPhoto")
    val displayPhoto: DisplayPhoto?
) {
    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(
        @Json(name = "url")
        val url: String?
    )
}
