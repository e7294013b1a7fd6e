/*
 * One attached media entry with its own Thumbnail; every field is required when parsing.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MediaItem(
    val id: Int,
    val name: String,
    val url: String,
    val info: String,
    val thumbnail: Thumbnail
)
