package com.peldalix.normezo.entity.http.response.profile.update

import ci.m_2

/**
 * Only parsedNumber may be null; rawText is required and cannot be null.
 */
@m_2(generateAdapter = true)
data class PrimaryPhoneNumber(
    val parsedNumber: String?,
    val rawText: String
)
