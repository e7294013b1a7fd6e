package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An importer's id and name as Moshi parses them; both may be null.
 */
@JsonClass(generateAdapter = true)
data class Importer(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?
)
