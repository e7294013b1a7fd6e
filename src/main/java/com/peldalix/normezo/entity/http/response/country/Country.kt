/*
 * Wraps a country's details under an info key, parsed by a Moshi-generated adapter.
 */
package com.peldalix.normezo.entity.http.response.country

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Country(val info: CountryInfoResponse)
