/*
 * Describes a JSON search result whose data array holds organizations with their name, location
 * fields, business nature and id, parsed by Moshi generated adapters.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationSearchResponse(
    @Json(name = "data")
    val data: List<Data>? = listOf()
) {
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "name")
        val name: String?,
        @Json(name = "country")
        val country: String?,
        @Json(name = "province")
        val province: String?,
        @Json(name = "city")
        val city: String?,
        @Json(name = "businessNature")
        val businessNature: String?,
        @Json(name = "id")
        val id: Int?
    )

}
