/*
 * Moshi-generated adapters map a notification list response onto these nested data classes. "meta"
 * carries a paging cursor and counts, and "data" holds the entries. Each entry has a source and a
 * target object whose nullable fields each hold a different kind of related response. Every
 * property is nullable, so any key can be missing or null in the JSON without failing the parse.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.peldalix.normezo.entity.http.response.notification.context.AnswerNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.CommentNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.DiscussionRequestNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.FollowNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.GroupNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.MentionNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.PostTargetResponse
import com.peldalix.normezo.entity.http.response.notification.context.ReactionNotificationResponse

/**
 * Both top-level parts are nullable, so a body with neither "meta" nor "data" still parses, with
 * both values null.
 */
@JsonClass(generateAdapter = true)
data class NotificationResponseV2(
    @Json(name = "meta") val meta: Meta?,
    @Json(name = "data") val data: List<Data>?
) {
    /**
     * The three counts are taken as sent; nothing here checks how count, readCount and unreadCount
     * relate to each other.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "page") val page: Page?,
        @Json(name = "count") val count: Int?,
        @Json(name = "readCount") val readCount: Int?,
        @Json(name = "unreadCount") val unreadCount: Int?
    ) {

        /**
         * The cursor is kept as an opaque string and is not parsed here.
         */
        @JsonClass(generateAdapter = true)
        data class Page(
            @Json(name = "cursor") val cursor: String?
        )

    }

    /**
     * Every property defaults to null, so Data() can be built with no arguments, and the generated
     * adapter leaves any key missing from the JSON at null.
     */
    @JsonClass(generateAdapter = true)
    data class Data(
        @Json(name = "id") val id: Int? = null,
        @Json(name = "source") val source: Source? = null,
        @Json(name = "target") val target: Target? = null,
        @Json(name = "createdAt") val createdAt: String? = null,
        @Json(name = "isRead") val isRead: Boolean? = null,
        @Json(name = "displayPhoto") val displayPhoto: DisplayPhoto? = null,
        @Json(name = "secondaryDisplayPhoto") val secondaryDisplayPhoto: DisplayPhoto? = null,
        @Json(name = "message") val message: String? = null,
        @Json(name = "deeplink") val deeplink: String? = null
    ) {

        /**
         * This one class is used for both displayPhoto and secondaryDisplayPhoto, and each holds
         * just a nullable URL string.
         */
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String?
        )

        /**
         * Each field is its own JSON key, and nothing in this class limits how many of them are
         * non-null at once. The post field uses PostNotificationResponse from this package, while
         * the other fields use types from the context package.
         */
        @JsonClass(generateAdapter = true)
        data class Source(
            @Json(name = "follow") val follow: FollowNotificationResponse?,
            @Json(name = "comment") val comment: CommentNotificationResponse?,
            @Json(name = "answer") val answer: AnswerNotificationResponse?,
            @Json(name = "reaction") val reaction: ReactionNotificationResponse?,
            @Json(name = "post") val post: PostNotificationResponse?,
            @Json(name = "discussionRequest") val discussionRequest: DiscussionRequestNotificationResponse?,
            @Json(name = "mention") val mention: MentionNotificationResponse?,
        )

        /**
         * Post and question share the type PostTargetResponse, and comment reuses
         * CommentNotificationResponse, the same type as Source.comment. The self field is a plain
         * nullable flag.
         */
        @JsonClass(generateAdapter = true)
        data class Target(
            @Json(name = "self") val self: Boolean?,
            @Json(name = "post") val post: PostTargetResponse?,
            @Json(name = "comment") val comment: CommentNotificationResponse?,
            @Json(name = "question") val question: PostTargetResponse?,
            @Json(name = "group") val group: GroupNotificationResponse?,
        )
    }

}
