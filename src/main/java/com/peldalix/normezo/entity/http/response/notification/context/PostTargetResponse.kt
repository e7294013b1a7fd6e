/*
 * Post data read from JSON keys id, user, type, myReactions and group, reusing this package's user
 * and group types; every property is nullable, so missing keys become null.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.ReactionResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostTargetResponse(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "user")
    val user: UserNotificationResponse?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "myReactions")
    val myReactions: ReactionResponse?,
    @Json(name = "group")
    val group: GroupNotificationResponse?
)
