/*
 * Photo model with a URL and dimensions, all nullable; width and height are read as strings.
 */
package com.normezo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Photo(

    @Json(name = "url")
    val url: String? = "",

    @Json(name = "width")
    val width: String? = null,

    @Json(name = "height")
    val height: String? = null

)
