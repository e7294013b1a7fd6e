package com.peldalix.normezo.entity.http.response.groups

import ci.m_2

/**
 * Only referralCode defaults to empty; the other fields must be present, though null is allowed.
 */
@m_2(generateAdapter = true)
data class JoinGroupResponse(
    val accessCode: String?,
    val accessType: String?,
    val id: Int?,
    val referralCode: String? = ""
)
