/*
 * Holds the JSON body returned after a profile is created, parsed by Moshi through adapters
 * generated at build time for the outer class and each nested class. Each affiliation links to
 * nested number, organization and user objects.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.common.Location

/**
 * Every property is non-null and has no default, so the generated adapter fails parsing when any
 * key is missing or null.
 */
@JsonClass(generateAdapter = true)
data class CreateProfileResponse(
    val affiliations: List<Affiliation>,
    val canContact: Boolean,
    val displayPhoto: DisplayPhoto,
    val id: Int,
    val primaryPhoneNumber: PrimaryPhoneNumber,
    val types: List<String>
) {
    /**
     * Dates arrive as plain strings and are kept unparsed.
     */
    @JsonClass(generateAdapter = true)
    data class Affiliation(
        val businessNature: String,
        val course: String,
        val description: String,
        val endDate: String,
        val id: Int,
        val info: String,
        val location: Location,
        val mobileNumber: MobileNumber,
        val organization: Organization,
        val organizationName: String,
        val position: String,
        val startDate: String,
        val type: String,
        val user: User
    )

    @JsonClass(generateAdapter = true)
    data class MobileNumber(
        val rawText: String
    )

    /**
     * Carries only the organization's id, not its full record.
     */
    @JsonClass(generateAdapter = true)
    data class Organization(
        val id: Int
    )

    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(
        val url: String
    )

    @JsonClass(generateAdapter = true)
    data class User(
        val id: Int
    )

    /**
     * Keeps the parsed and raw forms of the number side by side.
     */
    @JsonClass(generateAdapter = true)
    data class PrimaryPhoneNumber(
        val parsedNumber: String,
        val rawText: String
    )
}
