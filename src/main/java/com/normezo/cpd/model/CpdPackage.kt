/*
 * Moshi JSON model with a nullable id, url and size; size is kept as a string, not a number.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CpdPackage(
    @param:Json(name = "id") val id: Int?,
    @param:Json(name = "url") val url: String?,
    @param:Json(name = "size") val size: String?
)
