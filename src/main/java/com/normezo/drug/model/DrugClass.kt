/*
 * Moshi model for a drug class's id and name, both nullable.
 */
package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugClass(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
)
