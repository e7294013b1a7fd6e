package com.peldalix.normezo.entity.http.response.newsfeed

import ci.Json
import ci.JsonClass

/**
 * Absent fields default to an empty text and list, but explicit nulls are kept.
 */
@JsonClass(generateAdapter = true)
data class Caption(
    @Json(name = "rawText")
    val rawText: String? = "",
    @Json(name = "annotations")
    val annotations: List<Annotation>? = listOf()
)
