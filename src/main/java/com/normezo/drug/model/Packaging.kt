package com.normezo.drug.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.Photo

/**
 * The package of one drug form, with its photo and the drug it belongs to.
 */
@JsonClass(generateAdapter = true)
data class Packaging(
    @Json(name = "packageForm") val packageForm: String?,
    @Json(name = "displayPhoto") val displayPhoto: Photo?,
    @Json(name = "drug") val drug: Drug?
)
