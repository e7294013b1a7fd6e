package com.peldalix.normezo.entity.http.request.group.join

import C9.i
import C9.m_2

/**
 * Sending an empty body still yields status "request" through the default.
 */
@m_2(generateAdapter = true)
data class ReqToJoinGroupRequest(
    @i(name = "status")
    val status: String = "request"
)
