/*
 * Describes the JSON body of a reactions list: entries that pair a user with a connection, a
 * follow flag and a reaction type, plus a meta object holding integer counts under five reaction
 * names. Every property is nullable, so an absent key or a JSON null decodes to null instead of
 * failing. Each class is marked for Moshi, which pairs it with an adapter named after it, such as
 * GetReactionsResponse_MetaJsonAdapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReactionsResponse(
    @param:Json(name = "data") val data: List<ReactionUserItem>?,
    @param:Json(name = "meta") val meta: Meta?
) {
    /**
     * The JSON key reactionType lands in the property reaction, so look for both names when
     * changing this field.
     */
    @JsonClass(generateAdapter = true)
    data class ReactionUserItem(
        @param:Json(name = "user") val user: User?,
        @param:Json(name = "connection") val connection: Connection?,
        @param:Json(name = "isFollowed") val isFollowed: Boolean?,
        @param:Json(name = "reactionType") val reaction: String?
    )

    @JsonClass(generateAdapter = true)
    data class User(
        @param:Json(name = "id") val id: Int?,
        @param:Json(name = "firstName") val firstName: String?,
        @param:Json(name = "lastName") val lastName: String?,
        @param:Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
        @param:Json(name = "role") val role: String?,
        @param:Json(name = "status") val status: String?
    ) {
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @param:Json(name = "url") val url: String?
        )
    }

    @JsonClass(generateAdapter = true)
    data class Connection(
        @param:Json(name = "id") val id: Int?
    )

    @JsonClass(generateAdapter = true)
    data class Meta(
        @param:Json(name = "like") val like: Int?,
        @param:Json(name = "love") val love: Int?,
        @param:Json(name = "clap") val clap: Int?,
        @param:Json(name = "curious") val curious: Int?,
        @param:Json(name = "wow") val wow: Int?
    )
}
