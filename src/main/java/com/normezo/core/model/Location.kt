/*
 * Location model with a nested Country; every property is nullable with a default, and both types
 * get Moshi-generated adapters.
 */
package com.normezo.core.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults apply only when a key is missing; an explicit JSON null still sets the property to
 * null, since each property is nullable.
 */
@JsonClass(generateAdapter = true)
data class Location(

    @Json(name = "id")
    val id: Int? = 0,

    @Json(name = "province")
    val province: String? = "",

    @Json(name = "country")
    val country: Country? = null,

    @Json(name = "city")
    val city: String? = "",

    @Json(name = "address")
    val address: String? = null,

    @Json(name = "zip")
    val zip: String? = null
) {

    companion object

    @JsonClass(generateAdapter = true)
    data class Country(

        @Json(name = "id")
        val id: Int? = 0,

        @Json(name = "name")
        val name: String? = "",

        @Json(name = "countryCode")
        val countryCode: String? = ""
    )
}
