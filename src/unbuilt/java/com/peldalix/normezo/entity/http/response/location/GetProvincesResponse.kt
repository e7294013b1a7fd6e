package com.peldalix.normezo.entity.http.response.location

import ci.JsonClass
import ci.JsonName

/**
 * The list is nullable: an explicit null in "data" is kept, while an absent key gives an empty
 * list.
 */
@JsonClass(generateAdapter = true)
data class GetProvincesResponse(
    @JsonName(name = "data")
    val provinces: List<Province>? = emptyList()
) {
    /**
     * Missing keys fall back to 0 or empty strings, so blanks mean absent.
     */
    @JsonClass(generateAdapter = true)
    data class Province(
        @JsonName(name = "id")
        val id: Int? = 0,
        @JsonName(name = "name")
        val name: String? = "",
        @JsonName(name = "province")
        val province: String? = "",
        @JsonName(name = "country")
        val country: String? = ""
    )
}
