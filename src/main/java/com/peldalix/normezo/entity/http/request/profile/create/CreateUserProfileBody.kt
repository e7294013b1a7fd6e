/*
 * Request body for creating a user profile. It nests organization bodies and small photo and phone
 * wrappers, so Moshi writes them as nested JSON objects.
 */
package com.peldalix.normezo.entity.http.request.profile.create

import com.squareup.moshi.JsonClass

import com.peldalix.normezo.entity.http.request.organization.CreateOrganizationBody

@JsonClass(generateAdapter = true)
data class CreateUserProfileBody(
    val affiliations: List<CreateOrganizationBody>,
    val canContact: Boolean,
    val description: String? = "",
    val displayPhoto: DisplayPhoto?,
    val firstName: String,
    val gender: String,
    val lastName: String,
    val birthdate: String,
    val primaryPhoneNumber: PrimaryPhoneNumber?,
    val types: List<String>
) {
    @JsonClass(generateAdapter = true)
    data class DisplayPhoto(
        val url: String
    )

    @JsonClass(generateAdapter = true)
    data class PrimaryPhoneNumber(
        val rawText: String,
    )
}
