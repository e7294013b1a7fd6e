/*
 * Moshi decodes a JSON object whose "data" array holds city entries into nested City records.
 */
package com.peldalix.normezo.entity.http.response.location

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A missing "data" key gives an empty list, but an explicit JSON null leaves null.
 */
@JsonClass(generateAdapter = true)
data class GetCitiesResponse(
    @Json(name = "data")
    val cities: List<City>? = emptyList()
) {
    /**
     * Each missing key falls back to 0 or an empty string.
     */
    @JsonClass(generateAdapter = true)
    data class City(
        @Json(name = "id")
        val id: Int? = 0,
        @Json(name = "name")
        val name: String? = "",
        @Json(name = "province")
        val province: String? = "",
        @Json(name = "city")
        val city: String? = ""
    )
}
