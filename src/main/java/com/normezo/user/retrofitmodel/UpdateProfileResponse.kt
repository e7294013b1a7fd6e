/*
 * Holds the JSON reply to a profile update, parsed by a Moshi-generated adapter: an optional
 * nested User alongside flat profile fields, with the phone number wrapped in a nested
 * PrimaryPhoneNumber.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.core.model.Location
import com.normezo.user.model.User

@JsonClass(generateAdapter = true)
data class UpdateProfileResponse(
    @Json(name = "user") val user: User? = null,
    @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: PrimaryPhoneNumber? = PrimaryPhoneNumber(),
    @Json(name = "firstName") val firstName: String? = "",
    @Json(name = "lastName") val lastName: String? = "",
    @Json(name = "birthdate") val birthdate: String? = "",
    @Json(name = "gender") val gender: String? = "",
    @Json(name = "description") val description: String? = "",
    @Json(name = "types") val types: List<String>? = emptyList(),
    @Json(name = "location") val location: Location? = Location()
) {
    @JsonClass(generateAdapter = true)
    data class PrimaryPhoneNumber(
        @Json(name = "rawText") val rawText: String? = ""
    )
}
