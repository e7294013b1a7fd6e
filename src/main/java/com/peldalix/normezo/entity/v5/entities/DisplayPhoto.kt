/*
 * Moshi-mapped photo record: url defaults to an empty string, and width and height stay strings,
 * null when absent.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayPhoto(
	@Json(name = "url") val url: String? = "",
	@Json(name = "width") val width: String? = null,
	@Json(name = "height") val height: String? = null,
)
