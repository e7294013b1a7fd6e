/*
 * Moshi-mapped location with a nested Country, both using generated adapters. When a field is
 * absent from JSON, numeric ids default to 0 and names and codes to empty strings, while address,
 * zip and country default to null.
 */
package com.peldalix.normezo.entity.v5.entities.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Location(
	@Json(name = "id") val id: Int? = 0,
	@Json(name = "province") val province: String? = "",
	@Json(name = "country") val country: Country? = null,
	@Json(name = "city") val city: String? = "",
	@Json(name = "address") val address: String? = null,
	@Json(name = "zip") val zip: String? = null,
) {
	@JsonClass(generateAdapter = true)
	data class Country(
		@Json(name = "id") val id: Int? = 0,
		@Json(name = "name") val name: String? = "",
		@Json(name = "countryCode") val countryCode: String? = "",
	)
}
