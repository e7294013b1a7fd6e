/*
 * Moshi model for a drug category's id and name, both nullable.
 */
package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugCategory(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?,
)
