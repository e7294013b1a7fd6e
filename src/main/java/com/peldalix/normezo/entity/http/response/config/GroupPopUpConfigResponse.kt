/*
 * Holds the group pop-up settings: a display interval and a join-group pop-up flag, defaulting to
 * 0 and false.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupPopUpConfigResponse(
    @Json(name = "display_interval")
    val displayInterval: Int? = 0,
    @Json(name = "has_join_group_popup")
    val hasJoinGroupPopUp: Boolean? = false
)
