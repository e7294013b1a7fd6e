/*
 * Models the JSON reply to a profile update through Moshi-generated adapters. Nested classes map
 * the user, primary phone number and location objects.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateProfileResponse(
    @Json(name = "user") val user: User? = User(),
    @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: PrimaryPhoneNumber? = PrimaryPhoneNumber(),
    @Json(name = "firstName") val firstName: String? = "",
    @Json(name = "lastName") val lastName: String? = "",
    @Json(name = "birthdate") val birthdate: String? = "",
    @Json(name = "gender") val gender: String? = "",
    @Json(name = "description") val description: String? = "",
    @Json(name = "types") val types: List<String>? = listOf(),
    @Json(name = "location") val location: Location? = Location()
) {
    @JsonClass(generateAdapter = true)
    data class User(
        @Json(name = "id") val id: Int? = 0
    )

    @JsonClass(generateAdapter = true)
    data class PrimaryPhoneNumber(
        @Json(name = "rawText") val rawText: String? = ""
    )

    @JsonClass(generateAdapter = true)
    data class Location(
        @Json(name = "province") val province: String? = ""
    )
}
