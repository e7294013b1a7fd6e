/*
 * Pairs a discussion's required raw text with optional annotations that mark spans within it.
 */
package com.peldalix.normezo.entity.http.request.newsfeed.discussion

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DiscussionDescription(
    val rawText: String,
    val annotations: List<DiscussionAnnotation>? = null
)
