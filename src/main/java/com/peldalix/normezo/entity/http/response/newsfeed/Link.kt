/*
 * Parses a link preview whose JSON keys match the property names; every field, including the
 * nested thumbnail, may be null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Link(
    val url: String?,
    val context: String?,
    val title: String?,
    val description: String?,
    val thumbnail: Thumbnail?,
    val youtubeId: String?,
    val buttonText: String?,
    val buttonColor: String?
)
