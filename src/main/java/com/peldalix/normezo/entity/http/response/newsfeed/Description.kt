/*
 * Wraps a single nullable rawText value read from JSON.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Description(
    val rawText: String?
)
