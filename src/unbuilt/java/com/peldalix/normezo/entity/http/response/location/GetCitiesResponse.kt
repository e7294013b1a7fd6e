package com.peldalix.normezo.entity.http.response.location

import ci.JsonClass
import ci.JsonName

/**
 * Defaults apply only when "data" is absent; an explicit null still yields null.
 */
@JsonClass(generateAdapter = true)
data class GetCitiesResponse(
    @JsonName(name = "data")
    val cities: List<City>? = emptyList()
) {
    /**
     * Every field is nullable with a default, so partial city entries still parse.
     */
    @JsonClass(generateAdapter = true)
    data class City(
        @JsonName(name = "id")
        val id: Int? = 0,
        @JsonName(name = "name")
        val name: String? = "",
        @JsonName(name = "province")
        val province: String? = "",
        @JsonName(name = "city")
        val city: String? = ""
    )
}
