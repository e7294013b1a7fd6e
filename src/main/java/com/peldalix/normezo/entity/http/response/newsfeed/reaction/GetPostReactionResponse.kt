/*
 * Joins a required id and user with optional post and comment objects; a missing id or user makes
 * Moshi parsing fail.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPostReactionResponse(
    val id: Int,
    val user: ReactionUser,
    val post: ReactionPost?,
    val comment: ReactionComment?,
)
