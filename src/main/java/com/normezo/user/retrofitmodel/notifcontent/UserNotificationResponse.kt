/*
 * Moshi model of the user shown in a notification: id, name, roles, display photo and status, each
 * null when its JSON key is absent.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import com.normezo.core.model.Photo

@JsonClass(generateAdapter = true)
data class UserNotificationResponse(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "roles") val roles: List<String>?,
    @Json(name = "displayPhoto") val displayPhoto: Photo?,
    @Json(name = "status") val status: String?
)
