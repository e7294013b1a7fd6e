/*
 * Link preview parsed by Moshi, nested in PostResponse and Shared.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonClass

/**
 * Every field is non-null with no default, so a missing or null JSON value fails parsing.
 */
@JsonClass(generateAdapter = true)
data class Link(
    val url: String,
    val context: String,
    val title: String,
    val description: String,
    val thumbnail: Thumbnail,
    val youtubeId: String,
    val buttonText: String,
    val buttonColor: String
)
