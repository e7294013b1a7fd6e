/*
 * Models one post in a reaction feed, decoded by a Moshi-generated adapter; it can embed another
 * post through shared. Every property is nullable with no default, so an absent or null key
 * decodes to null instead of failing.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.newsfeed.Caption
import com.peldalix.normezo.entity.http.response.newsfeed.Link
import com.peldalix.normezo.entity.http.response.newsfeed.PostStats
import com.peldalix.normezo.entity.http.response.newsfeed.User

@JsonClass(generateAdapter = true)
data class ReactionPost(
    val id: Int?,
    val user: User?,
    val type: String?,
    val caption: Caption?,
    val publishedAt: String?,
    val mediaItems: List<ReactionMediaItem>?,
    val link: Link?,
    val postStats: PostStats?,
    val shared: ReactionShared?,
)
