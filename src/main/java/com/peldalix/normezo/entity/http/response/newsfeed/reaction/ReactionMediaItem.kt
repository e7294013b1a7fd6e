/*
 * Describes one media entry by type, url and thumbnail; all three are required, so Moshi rejects
 * incomplete items.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.Thumbnail
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionMediaItem(
    val type: String,
    val url: String,
    val thumbnail: Thumbnail
)
