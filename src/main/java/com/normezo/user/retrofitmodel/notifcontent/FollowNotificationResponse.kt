/*
 * Moshi model linking two nested user objects, follower and following, under one integer id; any
 * of the three may be null.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FollowNotificationResponse(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "follower")
    val follower: UserNotificationResponse?,

    @Json(name = "following")
    val following: UserNotificationResponse?,
)
