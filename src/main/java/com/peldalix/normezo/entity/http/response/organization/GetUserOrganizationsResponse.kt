/*
 * Describes the JSON body listing a user's organization entries, parsed by Moshi through generated
 * adapters. Each entry in items nests small objects for the user, the organization, the location
 * with its country, and extra info.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The items list is non-null and has no default, so a body that lacks items or sets it to null
 * fails to parse instead of giving an empty response.
 */
@JsonClass(generateAdapter = true)
data class GetUserOrganizationsResponse(

    @Json(name = "items")
    val items: List<Item>,

) {

    /**
     * Every property is nullable with no default, so any key missing from an entry becomes null.
     * The property nature reads the JSON key businessNature, the same key that Info reads inside
     * info.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "id")
        val id: Int?,
        @Json(name = "user")
        val user: User?,
        @Json(name = "organizationName")
        val organizationName: String?,
        @Json(name = "organization")
        val organization: Organization?,
        @Json(name = "location")
        val location: Location?,
        @Json(name = "type")
        val type: String?,
        @Json(name = "position")
        val position: String?,
        @Json(name = "startDate")
        val startDate: String?,
        @Json(name = "endDate")
        val endDate: String?,
        @Json(name = "info")
        val info: Info?,
        @Json(name = "businessNature")
        val nature: String?,
    ) {
        @JsonClass(generateAdapter = true)
        data class User(
            @Json(name = "id")
            val id: Int? = 0,
        )

        @JsonClass(generateAdapter = true)
        data class Organization(
            @Json(name = "id")
            val id: Int? = 0,

            )

        /**
         * Defaults apply only when a key is absent: a missing city becomes an empty string, but an
         * explicit null in the JSON stays null.
         */
        @JsonClass(generateAdapter = true)
        data class Location(
            @Json(name = "id")
            val id: Int? = 0,
            @Json(name = "province")
            val province: String? = "",
            @Json(name = "city")
            val city: String? = "",
            @Json(name = "country")
            val country: Country? = null,

        ) {
            @JsonClass(generateAdapter = true)
            data class Country(
                @Json(name = "id")
                val id: Int? = 0,
                @Json(name = "name")
                val name: String? = "",
            )
        }
        @JsonClass(generateAdapter = true)
        data class Info(
            @Json(name = "course")
            val course: String? = "",
            @Json(name = "description")
            val description: String? = "",
            @Json(name = "businessNature")
            val businessNature: String? = ""

        )
    }
}
