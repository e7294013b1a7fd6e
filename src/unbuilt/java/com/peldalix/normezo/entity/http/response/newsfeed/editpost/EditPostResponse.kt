package com.peldalix.normezo.entity.http.response.newsfeed.editpost

import ci.k_2
import ci.m_2

@m_2(generateAdapter = true)
data class EditPostResponse(
    @k_2(name = "id") val id: Int?,
    @k_2(name = "type") val type: String?,
    @k_2(name = "user") val user: User?,
    @k_2(name = "caption") val caption: Caption?,
    @k_2(name = "postStats") val postStats: PostStats?
) {
    @m_2(generateAdapter = true)
    data class User(
        @k_2(name = "id") val id: Int?,
        @k_2(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
        @k_2(name = "name") val name: String?
    ) {
        /**
         * Width and height are typed as strings, so callers must parse them before any arithmetic.
         */
        @m_2(generateAdapter = true)
        data class DisplayPhoto(
            @k_2(name = "url") val url: String?,
            @k_2(name = "width") val width: String?,
            @k_2(name = "height") val height: String?
        )
    }

    /**
     * A missing rawText falls back to an empty string, but an explicit null still stays null.
     */
    @m_2(generateAdapter = true)
    data class Caption(
        @k_2(name = "rawText") val rawText: String? = ""
    )

    /**
     * The shares property is read from the "shared" key, so renaming the property leaves the key
     * unchanged.
     */
    @m_2(generateAdapter = true)
    data class PostStats(
        @k_2(name = "likes") val likes: Int?,
        @k_2(name = "shared") val shares: Int?,
        @k_2(name = "comments") val comments: Int?
    )
}
