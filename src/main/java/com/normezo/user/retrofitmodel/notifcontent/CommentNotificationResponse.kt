/*
 * Moshi model pairing an integer id with a nested user object, either of which may be null.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentNotificationResponse(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "user")
    val user: UserNotificationResponse?,
)
