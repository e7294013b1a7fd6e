package com.peldalix.normezo.entity.http.request.registration

import ci.k_2
import ci.m_2

/**
 * Email and primaryPhoneNumber are both nullable; the code does not require either one to be set.
 */
@m_2(generateAdapter = true)
data class VerificationBody(
    @k_2(name = "type") val type: String?,
    @k_2(name = "email") val email: String?,
    @k_2(name = "primaryPhoneNumber") val primaryPhoneNumber: String?
)
