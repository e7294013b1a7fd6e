package com.peldalix.normezo.entity.http.request.newsfeed

import ci.m_2

/**
 * message is non-null with no default, so a report always carries text.
 */
@m_2(generateAdapter = true)
data class ReportBody(
    val message: String
)
