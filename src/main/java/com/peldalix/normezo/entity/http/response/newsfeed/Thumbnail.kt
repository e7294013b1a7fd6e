/*
 * Moshi-generated JSON model of a feed thumbnail, whose width and height arrive as strings.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Thumbnail(
    val type: String? = "",
    val url: String? = "",
    val width: String? = "0",
    val height: String? = "0"
)
