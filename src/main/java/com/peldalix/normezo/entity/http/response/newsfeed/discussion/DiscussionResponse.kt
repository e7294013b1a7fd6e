/*
 * Models a discussion reply through Moshi-generated adapters; the three scalar fields must be
 * present and non-null, while post and its id accept null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.discussion

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class DiscussionResponse(
    val isAnonymous: Boolean,
    val requestStatus: String,
    val id: Int,
    val post: DiscussionPost?
) {
    @JsonClass(generateAdapter = true)
    data class DiscussionPost(
        val id: Int?
    )
}
