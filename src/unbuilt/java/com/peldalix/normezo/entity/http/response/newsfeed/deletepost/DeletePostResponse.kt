package com.peldalix.normezo.entity.http.response.newsfeed.deletepost

import ci.m_2

/**
 * The success flag is the only field this response holds, so callers have nothing else to check.
 */
@m_2(generateAdapter = true)
data class DeletePostResponse(
    val success: Boolean
)
