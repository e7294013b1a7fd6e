/*
 * Moshi-generated adapters decode one organization suggestion into flat text fields, a numeric id,
 * a nested Info record read by snake_case keys, and an optional Location. Every field is nullable.
 * The location, region and country fields fall back to null when their keys are absent. The
 * license expiration date stays raw text and is never parsed as a date.
 */
package com.peldalix.normezo.entity.http.response.organization.suggestion

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrganizationSuggestionResponse(
    @Json(name = "branchName") val branchName: String?,
    @Json(name = "businessNature") val businessNature: String?,
    @Json(name = "chainName") val chainName: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "info") val info: Info?,
    @Json(name = "licenseExpirationDate") val licenseExpirationDate: String?,
    @Json(name = "licenseNumber") val licenseNumber: String?,
    @Json(name = "name") val name: String?,
    @Json(name = "ownershipType") val ownershipType: String?,
    @Json(name = "type") val type: String?,
    @Json(name = "location") val location: Location? = null,

    ) {
    /**
     * Region and country arrive as nested objects that each hold only a name, not as plain
     * strings.
     */
    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "id") val id: Int?,
        @Json(name = "province") val province: String?,
        @Json(name = "city") val city: String?,
        @Json(name = "region") val region: Region? = null,
        @Json(name = "country") val country: Country? = null
    ) {
        @JsonClass(generateAdapter = true)
        data class Region(
            @Json(name = "name") val name: String?
        )

        @JsonClass(generateAdapter = true)
        data class Country(
            @Json(name = "name") val name: String?
        )
    }
}
