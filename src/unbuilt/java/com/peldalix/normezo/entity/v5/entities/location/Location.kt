package com.peldalix.normezo.entity.v5.entities.location

import ci.k_2
import ci.m_2

/**
 * Every field has a default, so Location() builds an empty value with id 0 and blank province and
 * city. Organization uses this as its default location.
 */
@m_2(generateAdapter = true)
data class Location(
	@k_2(name = "id") val id: Int? = 0,
	@k_2(name = "province") val province: String? = "",
	@k_2(name = "country") val country: Country? = null,
	@k_2(name = "city") val city: String? = "",
	@k_2(name = "address") val address: String? = null,
	@k_2(name = "zip") val zip: String? = null,
) {
	/**
	 * A missing country id defaults to 0 and name and countryCode to empty strings.
	 */
	@m_2(generateAdapter = true)
	data class Country(
		@k_2(name = "id") val id: Int? = 0,
		@k_2(name = "name") val name: String? = "",
		@k_2(name = "countryCode") val countryCode: String? = "",
	)
}
