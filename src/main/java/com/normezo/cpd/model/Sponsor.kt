/*
 * Sponsor reference decoded by a generated Moshi adapter; absent id, name or slug keys become
 * null.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Sponsor(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "slug") val slug: String?
)
