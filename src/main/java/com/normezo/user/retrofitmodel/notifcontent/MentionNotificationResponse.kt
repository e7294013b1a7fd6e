/*
 * Moshi model holding only a nested user object; unlike its sibling models, it has no id.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MentionNotificationResponse(
    @Json(name = "user")
    val user: UserNotificationResponse?,
)
