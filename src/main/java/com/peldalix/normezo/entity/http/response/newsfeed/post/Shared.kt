/*
 * Post embedded in PostResponse.shared; unlike PostResponse, mediaItems and link are required
 * here.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Shared(
    val id: Int,
    val user: User,
    val type: String,
    val caption: Caption,
    val publishedAt: String,
    val mediaItems: List<MediaItem>,
    val link: Link
)
