/*
 * Describes the reaction-statistics body: an optional list of items and an optional meta count,
 * with every property nullable.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostStatsReactionResponse(
    @Json(name = "data")
    val data: List<Item>?,
    @Json(name = "meta")
    val meta: Meta?
) {
    /**
     * The Kotlin property id reads the JSON key uuid.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "uuid")
        val id: String?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "count")
        val count: Int?
    )

    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "count")
        val count: Int?
    )
}
