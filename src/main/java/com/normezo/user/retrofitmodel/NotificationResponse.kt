/*
 * Maps a notification list response body onto Moshi data classes, with an adapter generated for
 * each class. The top-level meta carries a page cursor and read and unread counts, while data
 * holds the entries. Each entry groups typed payloads under a source and a target object, keyed by
 * JSON name. All properties are nullable, so every level needs a null check before use.
 */
package com.normezo.user.retrofitmodel

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.normezo.user.retrofitmodel.notifcontent.AnswerNotificationResponse
import com.normezo.user.retrofitmodel.notifcontent.CommentNotificationResponse
import com.normezo.user.retrofitmodel.notifcontent.DiscussionRequestNotificationResponse
import com.normezo.user.retrofitmodel.notifcontent.FollowNotificationResponse
import com.normezo.user.retrofitmodel.notifcontent.GroupNotificationResponse
import com.normezo.user.retrofitmodel.notifcontent.MentionNotificationResponse
import com.normezo.user.retrofitmodel.notifcontent.PostNotificationResponse
import com.normezo.user.retrofitmodel.notifcontent.PostTargetResponse
import com.normezo.user.retrofitmodel.notifcontent.ReactionNotificationResponse

/**
 * Both meta and data are nullable types, so code reading data must handle null as well as an empty
 * list.
 */
@JsonClass(generateAdapter = true)
data class NotificationResponse(
    @Json(name = "meta") val meta: Meta?,
    @Json(name = "data") val data: List<Data>?,
) {

    /**
     * The three counts are separate keys, and nothing here checks that readCount plus unreadCount
     * equals count.
     */
    @JsonClass(generateAdapter = true)
    data class Meta(
        @Json(name = "page") val page: Page?,
        @Json(name = "count") val count: Int?,
        @Json(name = "readCount") val readCount: Int?,
        @Json(name = "unreadCount") val unreadCount: Int?,
    ) {

        /**
         * The cursor is kept as an opaque string and is not parsed here.
         */
        @JsonClass(generateAdapter = true)
        data class Page(
            @Json(name = "cursor") val cursor: String?,
        )
    }

    /**
     * Every property defaults to null, so any key missing from an entry decodes as null instead of
     * failing.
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
         * The post and question keys share PostTargetResponse, and comment uses the same type as
         * in Source.
         */
        @JsonClass(generateAdapter = true)
        data class Target(
            @Json(name = "self") val self: Boolean? = null,
            @Json(name = "post") val post: PostTargetResponse? = null,
            @Json(name = "comment") val comment: CommentNotificationResponse? = null,
            @Json(name = "question") val question: PostTargetResponse? = null,
            @Json(name = "group") val group: GroupNotificationResponse? = null
        )

        /**
         * Each key has its own payload type, and nothing here requires exactly one of them to be
         * set.
         */
        @JsonClass(generateAdapter = true)
        data class Source(
            @Json(name = "follow") val follow: FollowNotificationResponse? = null,
            @Json(name = "comment") val comment: CommentNotificationResponse? = null,
            @Json(name = "answer") val answer: AnswerNotificationResponse? = null,
            @Json(name = "reaction") val reaction: ReactionNotificationResponse? = null,
            @Json(name = "post") val post: PostNotificationResponse? = null,
            @Json(name = "discussionRequest") val discussionRequest: DiscussionRequestNotificationResponse? = null,
            @Json(name = "mention") val mention: MentionNotificationResponse? = null,
        )

        /**
         * Shared by displayPhoto and secondaryDisplayPhoto, and url may be null even when the
         * object is present.
         */
        @JsonClass(generateAdapter = true)
        data class DisplayPhoto(
            @Json(name = "url") val url: String?
        )
    }
}
