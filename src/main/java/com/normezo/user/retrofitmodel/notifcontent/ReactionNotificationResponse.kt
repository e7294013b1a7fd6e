/*
 * Moshi model for one reaction in a notification: its id, reaction type string and reacting user,
 * each nullable.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionNotificationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "reactionType") val reactionType: String?,
    @Json(name = "user") val user: UserNotificationResponse?
)
