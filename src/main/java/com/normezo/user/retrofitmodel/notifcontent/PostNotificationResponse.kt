/*
 * Moshi model of a JSON object combining an id, a nested user, a free-form type string, a
 * reactions object and a nested group.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostNotificationResponse(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "user")
    val user: UserNotificationResponse?,

    @Json(name = "type")
    val type: String?,

    @Json(name = "reactions")
    val reactions: ReactionResponse?,

    @Json(name = "group")
    val group: GroupNotificationResponse?,
)
