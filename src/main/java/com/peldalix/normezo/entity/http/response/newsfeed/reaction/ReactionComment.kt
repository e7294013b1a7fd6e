/*
 * Holds a comment's author, ReactionPost, message, stats, annotations and createdAt, which is kept
 * as a raw string. Every field is nullable, so Moshi accepts partial JSON without failing.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionComment(
    val id: Int?,
    val user: User?,
    val post: ReactionPost?,
    val message: String?,
    val commentStats: CommentStats?,
    val annotations: List<Annotation>?,
    val createdAt: String?,
)
