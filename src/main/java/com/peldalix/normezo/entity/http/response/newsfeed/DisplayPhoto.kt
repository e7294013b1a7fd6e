/*
 * Parses one displayed photo from JSON; width and height arrive as strings and default to empty
 * when their keys are absent.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayPhoto(
    @Json(name = "url")
    val url: String?,
    @Json(name = "width")
    val width: String? = "",
    @Json(name = "height")
    val height: String? = ""
)
