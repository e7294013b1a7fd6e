package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import ci.m_2

/**
 * rawText is required. Leaving out annotations gives null, not an empty list.
 */
@m_2(generateAdapter = true)
data class DiscussionDescription(
    val rawText: String,
    val annotations: List<DiscussionAnnotation>? = null
)
