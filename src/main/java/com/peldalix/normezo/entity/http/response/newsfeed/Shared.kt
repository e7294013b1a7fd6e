/*
 * Moshi-decoded shared post nested in feed data, holding its author, type, caption, publish time,
 * media, link and an optional attached discussion.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Id, user, type and caption have no defaults and are non-null, so Moshi rejects JSON that lacks
 * them.
 */
@JsonClass(generateAdapter = true)
data class Shared(
    @Json(name = "id")
    val id: Int,
    @Json(name = "user")
    val user: User,
    @Json(name = "type")
    val type: String,
    @Json(name = "caption")
    val caption: Caption,
    @Json(name = "publishedAt")
    val publishedAt: String?,
    @Json(name = "mediaItems")
    val mediaItems: List<MediaItem>?,
    @Json(name = "link")
    val link: Link?,
    @Json(name = "discussion")
    val discussion: Discussion? = null
) {
    /**
     * Every discussion field has a default, so a discussion with missing keys still decodes.
     */
    @JsonClass(generateAdapter = true)
    data class Discussion(
        @Json(name = "id")
        val id: Int? = 0,
        @Json(name = "title")
        val title: String? = "",
        @Json(name = "description")
        val description: Description? = null,
        @Json(name = "user")
        val user: User? = null,
        @Json(name = "displayPhotos")
        val displayPhotos: List<DisplayPhoto>? = emptyList(),
        @Json(name = "isAnonymous")
        val isAnonymous: Boolean? = false
    )
}
