/*
 * Reaction data read from JSON: a numeric id, a reactionType string and a user object, each null
 * when its key is absent.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionNotificationResponse(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "reactionType")
    val reactionType: String?,
    @Json(name = "user")
    val user: UserNotificationResponse?
)
