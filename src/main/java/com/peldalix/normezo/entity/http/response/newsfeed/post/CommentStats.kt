/*
 * Moshi model of vote, comment and reaction counts; absent numeric keys become 0 and absent
 * reactions become null. Reactions nests a list of named, counted items plus a meta count, all
 * nullable.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentStats(
    @Json(name = "votes") val votes: Int = 0,
    @Json(name = "upvotes") val upvotes: Int = 0,
    @Json(name = "downvotes") val downvotes: Int = 0,
    @Json(name = "comments") val comments: Int = 0,
    @Json(name = "reactions") val reactions: Reactions? = null
) {
    @JsonClass(generateAdapter = true)
    data class Reactions(
        @Json(name = "data") val data: List<Item>?,
        @Json(name = "meta") val meta: Meta?
    ) {
        /**
         * count is nullable; getTop3Reaction sorts by it, placing null counts last.
         */
        @JsonClass(generateAdapter = true)
        data class Item(
            @Json(name = "uuid") val id: String?,
            @Json(name = "name") val name: String?,
            @Json(name = "count") val count: Int?
        )

        @JsonClass(generateAdapter = true)
        data class Meta(
            @Json(name = "count") val count: Int?
        )
    }
}
