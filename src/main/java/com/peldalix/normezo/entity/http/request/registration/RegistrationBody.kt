/*
 * Models a registration request as Moshi-mapped JSON: a top-level record of contact, profile and
 * verification fields, plus a list of organizations that can each nest education and work details.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, so an absent key decodes to null. Only types has a default: a missing
 * key gives an empty list, but an explicit JSON null still gives null.
 */
@JsonClass(generateAdapter = true)
data class RegistrationBody(
    @Json(name = "email") val email: String?,
    @Json(name = "password") val password: String?,
    @Json(name = "firstName") val firstName: String?,
    @Json(name = "lastName") val lastName: String?,
    @Json(name = "gender") val gender: String?,
    @Json(name = "country") val country: String?,
    @Json(name = "usernameField") val usernameField: String?,
    @Json(name = "types") val types: List<String>? = listOf(),
    @Json(name = "primaryPhoneNumber") val primaryPhoneNumber: String?,
    @Json(name = "verificationCode") val verificationCode: String?,
    @Json(name = "organizations") val organizations: List<Organization>?
) {

    /**
     * All members default to null, so Organization() can be built empty and omitted keys stay
     * null.
     */
    @JsonClass(generateAdapter = true)
    data class Organization(
        @Json(name = "name") val name: String? = null,
        @Json(name = "type") val type: String? = null,
        @Json(name = "country") val country: String? = null,
        @Json(name = "province") val province: String? = null,
        @Json(name = "city") val city: String? = null,
        @Json(name = "education") val education: Education? = null,
        @Json(name = "work") val work: Work? = null,
        @Json(name = "id") val id: Int? = null
    ) {
        /**
         * These fields have no defaults, but because they are nullable a missing key still decodes
         * to null.
         */
        @JsonClass(generateAdapter = true)
        data class Education(
            @Json(name = "course") val course: String?,
            @Json(name = "educationalAttainment") val educationalAttainment: String?
        )

        @JsonClass(generateAdapter = true)
        data class Work(
            @Json(name = "position") val position: String?,
            @Json(name = "businessNature") val businessNature: String?
        )
    }
}
