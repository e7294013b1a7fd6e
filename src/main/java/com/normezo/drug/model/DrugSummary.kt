/*
 * Moshi model for a drug's full summary. It repeats the core Drug fields except clientName and
 * adds the class, forms, categories, generics, prescribing texts, one AdverseEffect object (not a
 * list), a display Photo and a web view URL.
 */
package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.Photo

/**
 * Only drugClass is non-nullable and is read from the JSON key "class". The generated adapter
 * throws JsonDataException if that key is missing or null, so the whole summary fails to decode.
 * Every other field defaults to null.
 */
@JsonClass(generateAdapter = true)
data class DrugSummary(
    @Json(name = "id") val id: Int?,
    @Json(name = "brandName") val brandName: String?,
    @Json(name = "manufacturer") val manufacturer: Manufacturer?,
    @Json(name = "distributor") val distributor: Distributor?,
    @Json(name = "importer") val importer: Importer?,
    @Json(name = "rxNeeded") val rxNeeded: Boolean?,
    @Json(name = "country") val country: String?,
    @Json(name = "locale") val locale: String?,
    @Json(name = "class") val drugClass: DrugClass,
    @Json(name = "form") val form: List<DrugForm>?,
    @Json(name = "categories") val categories: List<DrugCategory>?,
    @Json(name = "generics") val generics: List<Generic>?,
    @Json(name = "notes") val notes: String?,
    @Json(name = "pregnancyAndBreastfeeding") val pregnancyAndBreastfeeding: String?,
    @Json(name = "indicationDosage") val indicationDosage: String?,
    @Json(name = "dosing") val dosing: String?,
    @Json(name = "packaging") val packaging: String?,
    @Json(name = "composition") val composition: String?,
    @Json(name = "adverseEffects") val adverseEffects: AdverseEffect?,
    @Json(name = "displayPhoto") val displayPhoto: Photo?,
    @Json(name = "webViewUrl") val webViewUrl: String?,
)
