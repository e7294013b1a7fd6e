package com.peldalix.normezo.entity.http.response.profile.update

import ci.m_2

/**
 * Success has no default, so the field must be present in every response.
 */
@m_2(generateAdapter = true)
data class ChangeEmailAddressResponse(
    val success: Boolean
)
