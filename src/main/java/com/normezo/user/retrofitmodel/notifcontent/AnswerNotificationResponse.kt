/*
 * Moshi model of a JSON object with an integer id and a nested user object, both nullable.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AnswerNotificationResponse(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "user")
    val user: UserNotificationResponse?,
)
