/*
 * Holds an optional id, user, anonymity flag and status string for a discussion request in a
 * notification, each mapped by name to a JSON key.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscussionRequestNotificationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "user") val user: UserNotificationResponse?,
    @Json(name = "isAnonymous") val isAnonymous: Boolean?,
    @Json(name = "status") val status: String?
)
