/*
 * Moshi-generated adapters turn a subscription JSON payload into nested data classes: the
 * top-level id and type, a subscriber with name and photo attributes, and a post with its author,
 * caption and stats. Every property is nullable, so a JSON null for a field is accepted rather
 * than rejected.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubscribeResponse(
    @Json(name = "id")
    val id: Int?,
    @Json(name = "type")
    val type: String?,
    @Json(name = "subscriber")
    val subscriber: Subscriber?,
    @Json(name = "post")
    val post: Post?
) {

    /**
     * Subscriber.Attributes and Post.Attributes share a simple name, so refer to them through
     * their enclosing class.
     */
    @JsonClass(generateAdapter = true)
    data class Subscriber(
        @Json(name = "id")
        val id: Int?,
        @Json(name = "attributes")
        val attributes: Attributes?
    ) {

        @JsonClass(generateAdapter = true)
        data class Attributes(
            @Json(name = "first_name")
            val first_name: String?,
            @Json(name = "last_name")
            val last_name: String?,
            @Json(name = "display_photo")
            val displayPhoto: DisplayPhoto?
        ) {

            /**
             * Width and height are typed as String, so callers must parse them before using them
             * as numbers.
             */
            @JsonClass(generateAdapter = true)
            data class DisplayPhoto(
                @Json(name = "url")
                val url: String?,
                @Json(name = "width")
                val width: String?,
                @Json(name = "height")
                val height: String?
            )
        }
    }

    @JsonClass(generateAdapter = true)
    data class Post(
        @Json(name = "id")
        val id: Int?,
        @Json(name = "attributes")
        val attributes: Attributes?
    ) {

        /**
         * The empty-string default for caption applies only when the key is absent; an explicit
         * JSON null still yields null.
         */
        @JsonClass(generateAdapter = true)
        data class Attributes(
            @Json(name = "user")
            val user: User?,
            @Json(name = "caption")
            val caption: String? = "",
            @Json(name = "postStats")
            val postStats: PostStats?
        ) {

            @JsonClass(generateAdapter = true)
            data class User(
                @Json(name = "id")
                val id: Int?
            )

            /**
             * A missing count reads as null, not zero.
             */
            @JsonClass(generateAdapter = true)
            data class PostStats(
                @Json(name = "likes")
                val likes: Int?,
                @Json(name = "shares")
                val shares: Int?,
                @Json(name = "comments")
                val comments: Int?
            )
        }
    }
}
