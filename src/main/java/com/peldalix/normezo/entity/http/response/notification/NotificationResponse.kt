/*
 * Maps one notification page through Moshi's generated adapters. Almost every field is nullable,
 * so missing or null keys parse as null. Each item's id, and the id of each nested object, is
 * required and throws JsonDataException when absent or null.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A page of notifications ("items" and "meta") as NotificationResponseJsonAdapter and its nested
 * adapters read it; NotificationCache keeps its items.
 */
@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "items") val items: List<NotificationItem>?,
    @Json(name = "meta") val meta: Meta?
) {
    /**
     * Both fields are nullable, so a page with an empty meta object still parses.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "count") val count: Int?,
        @Json(name = "page") val page: Page?
    ) {
        @JsonClass(generateAdapter = true)
        data class Page(
            @Json(name = "cursor") val cursor: String?
        )
    }

    /**
     * isRead and isOpened are var, so a notification can be marked in place. An absent key gives
     * false, but an explicit null from the server gives null, so readers must treat null as well
     * as false.
     */
    @JsonClass(generateAdapter = true)
    data class NotificationItem(
        @Json(name = "id") val id: Int,
        @Json(name = "actor") val actor: Actor?,
        @Json(name = "actee") val actee: Actee?,
        @Json(name = "activityType") val activityType: String?,
        @Json(name = "isRead") var isRead: Boolean? = false,
        @Json(name = "isOpened") var isOpened: Boolean? = false,
        @Json(name = "post") val post: Post?,
        @Json(name = "comment") val comment: Comment?,
        @Json(name = "discussionRequest") val discussionRequest: DiscussionRequest?,
        @Json(name = "context") val context: String?,
        @Json(name = "createdAt") val createdAt: String?,
        @Json(name = "push") val push: Push?
    ) {
        /**
         * Only id is required, and the photo object and its url may each be null.
         */
        @JsonClass(generateAdapter = true)
        data class Actor(
            @Json(name = "id") val id: Int,
            @Json(name = "firstName") val firstName: String?,
            @Json(name = "lastName") val lastName: String?,
            @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto?,
            @Json(name = "role") val role: String?
        ) {
            @JsonClass(generateAdapter = true)
            data class DisplayPhoto(
                @Json(name = "url") val url: String?
            )
        }

        /** Its adapter reads the photo with the Actor's DisplayPhoto. */
        @JsonClass(generateAdapter = true)
        data class Actee(
            @Json(name = "id") val id: Int,
            @Json(name = "firstName") val firstName: String?,
            @Json(name = "lastName") val lastName: String?,
            @Json(name = "displayPhoto") val displayPhoto: Actor.DisplayPhoto?
        ) {
            @JsonClass(generateAdapter = true)
            data class DisplayPhoto(
                @Json(name = "url") val url: String?
            )
        }

        /**
         * Post, Comment and DiscussionRequest each require only their id; the other fields may be
         * absent or null.
         */
        @JsonClass(generateAdapter = true)
        data class Post(
            @Json(name = "id") val id: Int,
            @Json(name = "type") val type: String?,
            @Json(name = "publishedAt") val publishedAt: String?
        )

        @JsonClass(generateAdapter = true)
        data class Comment(
            @Json(name = "id") val id: Int,
            @Json(name = "createdAt") val createdAt: String?
        )

        @JsonClass(generateAdapter = true)
        data class DiscussionRequest(
            @Json(name = "id") val id: Int,
            @Json(name = "isAnonymous") val isAnonymous: Boolean?
        )

        /**
         * Both fields are optional, so a notification without push text parses with nulls.
         */
        @JsonClass(generateAdapter = true)
        data class Push(
            @Json(name = "url") val url: String?,
            @Json(name = "text") val text: String?
        )
    }
}
