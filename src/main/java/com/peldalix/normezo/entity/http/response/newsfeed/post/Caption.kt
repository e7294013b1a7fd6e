/*
 * Moshi model pairing raw text with an annotation list; both fields lack defaults and are
 * required.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Caption(
    val rawText: String,
    val annotations: List<Annotation>
)
