package com.peldalix.normezo.entity.http.request.registration

import ci.k_2
import ci.m_2

/**
 * Every field except types must be passed explicitly, even as null; types defaults to an empty
 * list rather than null, so omitting it still gives a list.
 */
@m_2(generateAdapter = true)
data class RegistrationBody(
    @k_2(name = "email") val email: String?,
    @k_2(name = "password") val password: String?,
    @k_2(name = "firstName") val firstName: String?,
    @k_2(name = "lastName") val lastName: String?,
    @k_2(name = "gender") val gender: String?,
    @k_2(name = "country") val country: String?,
    @k_2(name = "usernameField") val usernameField: String?,
    @k_2(name = "types") val types: List<String>? = listOf(),
    @k_2(name = "primaryPhoneNumber") val primaryPhoneNumber: String?,
    @k_2(name = "verificationCode") val verificationCode: String?,
    @k_2(name = "organizations") val organizations: List<Organization>?
) {

    /**
     * All fields default to null, so an Organization can be built with only the parts that apply,
     * such as education or work but not both.
     */
    @m_2(generateAdapter = true)
    data class Organization(
        @k_2(name = "name") val name: String? = null,
        @k_2(name = "type") val type: String? = null,
        @k_2(name = "country") val country: String? = null,
        @k_2(name = "province") val province: String? = null,
        @k_2(name = "city") val city: String? = null,
        @k_2(name = "education") val education: Education? = null,
        @k_2(name = "work") val work: Work? = null,
        @k_2(name = "id") val id: Int? = null
    ) {
        /**
         * Both fields are nullable and have no defaults, so each must be passed, even if null.
         */
        @m_2(generateAdapter = true)
        data class Education(
            @k_2(name = "course") val course: String?,
            @k_2(name = "educationalAttainment") val educationalAttainment: String?
        )

        @m_2(generateAdapter = true)
        data class Work(
            @k_2(name = "position") val position: String?,
            @k_2(name = "businessNature") val businessNature: String?
        )
    }
}
