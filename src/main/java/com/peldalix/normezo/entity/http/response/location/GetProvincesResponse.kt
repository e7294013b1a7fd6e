/*
 * Moshi decodes a JSON object whose "data" array holds province entries into nested Province
 * records.
 */
package com.peldalix.normezo.entity.http.response.location

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * A missing "data" key gives an empty list; an explicit JSON null stays null.
 */
@JsonClass(generateAdapter = true)
data class GetProvincesResponse(
    @Json(name = "data")
    val provinces: List<Province>? = emptyList()
) {
    /**
     * Missing id, name, province or country keys default to 0 or an empty string.
     */
    @JsonClass(generateAdapter = true)
    data class Province(
        @Json(name = "id")
        val id: Int? = 0,
        @Json(name = "name")
        val name: String? = "",
        @Json(name = "province")
        val province: String? = "",
        @Json(name = "country")
        val country: String? = ""
    )
}
