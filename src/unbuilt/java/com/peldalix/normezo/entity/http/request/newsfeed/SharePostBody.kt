package com.peldalix.normezo.entity.http.request.newsfeed

import ci.k_2
import ci.m_2
import com.peldalix.normezo.entity.http.response.newsfeed.Caption

/**
 * Both fields are nullable with no defaults, so callers must pass each explicitly.
 */
@m_2(generateAdapter = true)
data class SharePostBody(
    @k_2(name = "groupId") val groupId: Int?,
    @k_2(name = "caption") val caption: Caption?
)
