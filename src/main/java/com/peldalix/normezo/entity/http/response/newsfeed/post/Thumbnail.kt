/*
 * Image URL wrapper used by Link and MediaItem; url is required.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Thumbnail(
    val url: String
)
