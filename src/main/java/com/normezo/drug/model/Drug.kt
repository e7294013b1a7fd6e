/*
 * Moshi model for a drug's core record: brand and client names, the manufacturer, distributor and
 * importer as nested objects, whether a prescription is needed, and country and locale.
 */
package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so the generated adapter accepts JSON missing any key and leaves that
 * property null.
 */
@JsonClass(generateAdapter = true)
data class Drug(
    @Json(name = "id") val id: Int?,
    @Json(name = "brandName") val brandName: String?,
    @Json(name = "clientName") val clientName: String?,
    @Json(name = "manufacturer") val manufacturer: Manufacturer?,
    @Json(name = "distributor") val distributor: Distributor?,
    @Json(name = "importer") val importer: Importer?,
    @Json(name = "rxNeeded") val rxNeeded: Boolean?,
    @Json(name = "country") val country: String?,
    @Json(name = "locale") val locale: String?,
)
