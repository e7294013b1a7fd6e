/*
 * Models the post embedded in a ReactionPost's shared field, decoded by a Moshi-generated adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.User

/**
 * A missing or null id, user, type or caption makes decoding throw; with no shared field of its
 * own, sharing nests only one level deep.
 */
@JsonClass(generateAdapter = true)
data class ReactionShared(
    val id: Int,
    val user: User,
    val type: String,
    val caption: Caption,
    val publishedAt: String?,
    val mediaItems: List<ReactionMediaItem>?,
    val link: Link?,
)
