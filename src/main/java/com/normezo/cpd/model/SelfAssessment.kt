/*
 * Describes one self-assessment item read from JSON through a generated Moshi adapter; all six
 * fields are nullable, so absent keys decode as null.
 */
package com.normezo.cpd.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SelfAssessment(
    @Json(name = "id") val id: Int?,
    @Json(name = "type") val type: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "displayPhoto") val displayPhoto: String?,
    @Json(name = "viewUrl") val viewUrl: String?
)
