/*
 * Moshi model with an id, a name and a displayPhoto; both post models below embed it as their
 * group field.
 */
package com.normezo.user.retrofitmodel.notifcontent

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.Photo

@JsonClass(generateAdapter = true)
data class GroupNotificationResponse(
    @Json(name = "id")
    val id: Int?,

    @Json(name = "name")
    val name: String?,

    @Json(name = "displayPhoto")
    val displayPhoto: Photo?,
)
