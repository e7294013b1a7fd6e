/*
 * Moshi model for one form of a drug. It holds Packaging and Generic as nested objects, plus the
 * quantity, quantity text and unit, all kept as strings.
 */
package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DrugForm(
    @Json(name = "packaging") val packaging: Packaging?,
    @Json(name = "generic") val generic: Generic?,
    @Json(name = "quantity") val quantity: String?,
    @Json(name = "quantityText") val quantityText: String?,
    @Json(name = "quantityUnit") val quantityUnit: String?,
)
