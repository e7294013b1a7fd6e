/*
 * Moshi model pairing a content string with its contentType label; either may be null.
 */
package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AdverseEffect(
    @Json(name = "contentType") val contentType: String?,
    @Json(name = "content") val content: String?
)
