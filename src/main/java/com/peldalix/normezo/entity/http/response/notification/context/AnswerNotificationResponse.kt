/*
 * Holds a nullable id and a nullable user for an answer in a notification, mapped to the JSON keys
 * id and user.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerNotificationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "user") val user: UserNotificationResponse?
)
