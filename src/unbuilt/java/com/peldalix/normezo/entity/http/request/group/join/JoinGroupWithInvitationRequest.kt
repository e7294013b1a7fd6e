package com.peldalix.normezo.entity.http.request.group.join

import C9.i
import C9.m_2

/**
 * Serialized as an object holding a nested "invitation" object rather than a bare id.
 */
@m_2(generateAdapter = true)
data class JoinGroupWithInvitationRequest(
    @i(name = "invitation")
    val invitation: Invitation
) {
    data class Invitation(
        val id: Int = 0
    )
}
