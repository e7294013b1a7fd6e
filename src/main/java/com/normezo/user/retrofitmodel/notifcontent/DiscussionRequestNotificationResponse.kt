/*
 * Moshi model of a JSON object with an id, a nested user, an isAnonymous flag and a free-form
 * status string.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscussionRequestNotificationResponse(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "user")
    val user: UserNotificationResponse?,

    @Json(name = "isAnonymous")
    val isAnonymous: Boolean?,

    @Json(name = "status")
    val status: String?,
)
