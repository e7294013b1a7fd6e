/*
 * Holds a parsed newsfeed report: its id, an optional message, and optional actor, post and user
 * references carrying only ids.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.report

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportResponse(
    val id: Int,
    val actor: Actor? = null,
    val message: String? = null,
    val post: Post? = null,
    val user: User? = null
) {
    @JsonClass(generateAdapter = true)
    data class Actor(
        val id: Int
    )

    @JsonClass(generateAdapter = true)
    data class Post(
        val id: Int
    )

    @JsonClass(generateAdapter = true)
    data class User(
        val id: Int
    )
}
