/*
 * Moshi models for a JSON response holding a list of question posts and the id lists of posts the
 * viewer follows and likes. Each item nests its author, photos, description text and counts, and
 * nearly every field is nullable.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Absent keys take the defaults (empty lists). An explicit JSON null still leaves the two id lists
 * null, and is rejected for items.
 */
@JsonClass(generateAdapter = true)
data class QuestionResponse(

    @Json(name = "items")
    val items: List<Item> = emptyList(),

    @Json(name = "followedPostIds")
    val followedPostIds: List<Int>? = emptyList(),

    @Json(name = "likedPostIds")
    val likedPostIds: List<Int>? = emptyList()

){
    /**
     * No field has a default, so any key missing from the JSON becomes null.
     */
    @JsonClass(generateAdapter = true)
    data class Item(
        @Json(name = "id") val id: Int?,

        @Json(name = "title") val title: String?,

        @Json(name = "user") val user: User?,

        @Json(name = "displayPhotos") val displayPhotos: List<DisplayPhoto>?,

        @Json(name = "isAnonymous") val isAnonymous: Boolean?,

        @Json(name = "publishedAt") val publishedAt: String?,

        @Json(name = "description") val description: Description?,

        @Json(name = "postStats") val postStats: PostStats?

    ) {

        @JsonClass(generateAdapter = true)
        data class User(
            @Json(name = "id") val id: Int? = 0,

            @Json(name = "firstName") val firstName: String? = "",

            @Json(name = "lastName") val lastName: String? = "",

            @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = DisplayPhoto(""),

            @Json(name = "role") val role: String? = "",
        ) {
            @JsonClass(generateAdapter = true)
            data class DisplayPhoto(
                @Json(name = "url") val url: String?,
            )

            /**
             * Null names print as "null". For example, firstName "Ana" with lastName null gives
             * "Ana null".
             */
            val fullName: String
                get() = "$firstName $lastName"
        }

        @JsonClass(generateAdapter = true)
        data class Description(
            @Json(name = "rawText") val rawText: String? = "",
        )

        /**
         * Width and height are parsed as strings, not numbers.
         */
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String?,
            @Json(name = "width") val width: String?,
            @Json(name = "height") val height: String?,
        )

        /**
         * A missing count is null, not zero.
         */
        @JsonClass(generateAdapter = true)
        data class PostStats(
            @Json(name = "likes") val likes: Int?,
            @Json(name = "shares") val shares: Int?,
            @Json(name = "comments") val comments: Int?,
        )

    }
}
