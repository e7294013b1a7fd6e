package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import ci.k_2
import ci.m_2

/**
 * Response shape for a newsfeed subscription. Every field is nullable, so a key missing from the
 * payload yields null instead of failing the whole parse. Each JSON key is mapped by name, so
 * renaming a property leaves the wire format unchanged.
 */
@m_2(generateAdapter = true)
data class SubscribeResponse(
    @k_2(name = "id")
    val id: Int?,
    @k_2(name = "type")
    val type: String?,
    @k_2(name = "subscriber")
    val subscriber: Subscriber?,
    @k_2(name = "post")
    val post: Post?
) {

    @m_2(generateAdapter = true)
    data class Subscriber(
        @k_2(name = "id")
        val id: Int?,
        @k_2(name = "attributes")
        val attributes: Attributes?
    ) {

        @m_2(generateAdapter = true)
        data class Attributes(
            @k_2(name = "first_name")
            val first_name: String?,
            @k_2(name = "last_name")
            val last_name: String?,
            @k_2(name = "display_photo")
            val displayPhoto: DisplayPhoto?
        ) {

            @m_2(generateAdapter = true)
            data class DisplayPhoto(
                @k_2(name = "url")
                val url: String?,
                @k_2(name = "width")
                val width: String?,
                @k_2(name = "height")
                val height: String?
            )
        }
    }

    @m_2(generateAdapter = true)
    data class Post(
        @k_2(name = "id")
        val id: Int?,
        @k_2(name = "attributes")
        val attributes: Attributes?
    ) {

        @m_2(generateAdapter = true)
        data class Attributes(
            @k_2(name = "user")
            val user: User?,
            @k_2(name = "caption")
            val caption: String? = "",
            @k_2(name = "postStats")
            val postStats: PostStats?
        ) {

            @m_2(generateAdapter = true)
            data class User(
                @k_2(name = "id")
                val id: Int?
            )

            @m_2(generateAdapter = true)
            data class PostStats(
                @k_2(name = "likes")
                val likes: Int?,
                @k_2(name = "shares")
                val shares: Int?,
                @k_2(name = "comments")
                val comments: Int?
            )
        }
    }
}
