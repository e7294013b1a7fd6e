package com.peldalix.normezo.entity.v5.entities

import ci.k_2
import ci.m_2

/**
 * width and height are kept as strings, not numbers. A missing url falls back to an empty string,
 * so an absent url and an empty one look the same.
 */
@m_2(generateAdapter = true)
data class DisplayPhoto(
	@k_2(name = "url") val url: String? = "",
	@k_2(name = "width") val width: String? = null,
	@k_2(name = "height") val height: String? = null,
)
