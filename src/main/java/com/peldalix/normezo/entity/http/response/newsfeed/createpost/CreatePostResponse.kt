/*
 * Moshi model of the reply to creating a post, carrying only the new post's required id.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.createpost

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreatePostResponse(val data: CreatePostData) {
    @JsonClass(generateAdapter = true)
    data class CreatePostData(
        val id: Int,
    )
}
