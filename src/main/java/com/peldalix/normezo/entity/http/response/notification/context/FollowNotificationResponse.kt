/*
 * Holds an optional id and two optional users, follower and following, for a follow notification,
 * mapped to JSON keys of the same names.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowNotificationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "follower") val follower: UserNotificationResponse?,
    @Json(name = "following") val following: UserNotificationResponse?
)
