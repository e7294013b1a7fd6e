/*
 * Moshi model for a distributor's id and name, each left null when absent.
 */
package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Distributor(
    @Json(name = "id") val id: Int?,
    @Json(name = "name") val name: String?
)
