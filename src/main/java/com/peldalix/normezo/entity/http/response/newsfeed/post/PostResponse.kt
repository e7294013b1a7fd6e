/*
 * Top-level feed post parsed by Moshi, combining author, caption, media, an optional link, stats
 * and an optional shared post.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonClass

/**
 * An absent mediaItems key yields an empty list, but an explicit JSON null still fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PostResponse(
    val id: Int,
    val user: User,
    val type: String,
    val caption: Caption,
    val publishedAt: String,
    val mediaItems: List<MediaItem> = emptyList(),
    val link: Link?,
    val postStats: PostStats,
    val shared: Shared?
)
