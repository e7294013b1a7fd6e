/*
 * Same shape as PostNotificationResponse, except the reaction object is read from the
 * "myReactions" key instead of "reactions"; all five fields stay nullable.
 */
package com.normezo.user.retrofitmodel.notifcontent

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
    val group: GroupNotificationResponse?,
)
