/*
 * Mention data read from JSON: one nullable user object under the key user.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MentionNotificationResponse(
    @Json(name = "user")
    val user: UserNotificationResponse?
)
