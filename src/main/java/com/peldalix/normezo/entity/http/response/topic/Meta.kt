/*
 * Holds the metadata part of a topic response: an optional total count plus two optional lists of
 * id, name and count tallies, one per interest and one per topic. Every field is nullable, and
 * both lists default to null when omitted.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Meta(
    @Json(name = "count")
    val count: Int?,
    @Json(name = "userPerInterests")
    val userPerInterests: List<UsersPerInterest>? = null,
    @Json(name = "postsPerTopics")
    val postsPerTopics: List<PostsPerTopics>? = null
) {
    @JsonClass(generateAdapter = true)
    data class UsersPerInterest(
        @Json(name = "id")
        val id: Int?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "count")
        val count: Int?
    )

    @JsonClass(generateAdapter = true)
    data class PostsPerTopics(
        @Json(name = "id")
        val id: Int?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "count")
        val count: Int?
    )
}
