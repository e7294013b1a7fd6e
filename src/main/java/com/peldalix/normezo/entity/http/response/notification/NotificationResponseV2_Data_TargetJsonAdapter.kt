/*
 * Reads and writes the "target" object of a notification entry: a "self" flag, a "post", a
 * "comment", a "question" and a "group". "post" and "question" share one PostTargetResponse
 * adapter. fromJson fills only the names that appear and skips unknown ones. toJson always writes
 * all five names in fixed order.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.peldalix.normezo.entity.http.response.notification.context.CommentNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.GroupNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.PostTargetResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponseV2_Data_TargetJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponseV2.Data.Target>() {

    /**
     * Position gives the selectName index: self 0, post 1, comment 2, question 3, group 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "self",
        "post",
        "comment",
        "question",
        "group"
    )
    /**
     * Boxed Boolean, so a missing or null "self" leaves it null rather than false.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "self")
    /**
     * Used for both "post" and "question", since both hold a PostTargetResponse.
     */
    private val postTargetAdapter: JsonAdapter<PostTargetResponse?> =
        moshi.adapter(PostTargetResponse::class.java, emptySet(), "post")
    /**
     * Despite its name, this adapter reads and writes the CommentNotificationResponse under
     * "comment".
     */
    private val dataAdapter: JsonAdapter<CommentNotificationResponse?> =
        moshi.adapter(CommentNotificationResponse::class.java, emptySet(), "comment")
    private val groupAdapter: JsonAdapter<GroupNotificationResponse?> =
        moshi.adapter(GroupNotificationResponse::class.java, emptySet(), "group")

    override fun fromJson(reader: JsonReader): NotificationResponseV2.Data.Target {
        var self: Boolean? = null
        var post: PostTargetResponse? = null
        var comment: CommentNotificationResponse? = null
        var question: PostTargetResponse? = null
        var group: GroupNotificationResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> self = booleanAdapter.fromJson(reader)
                1 -> post = postTargetAdapter.fromJson(reader)
                2 -> comment = dataAdapter.fromJson(reader)
                // "question" is parsed with the same adapter as "post", so both must follow the
                // PostTargetResponse shape.
                3 -> question = postTargetAdapter.fromJson(reader)
                4 -> group = groupAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Names that never appear stay null; if a name repeats, the last value read wins.
        return NotificationResponseV2.Data.Target(
            self = self,
            post = post,
            comment = comment,
            question = question,
            group = group
        )
    }


    /**
     * Writes all five names in a fixed order, including null ones, and reuses postTargetAdapter
     * for "post" and "question".
     */
    override fun toJson(writer: JsonWriter, target: NotificationResponseV2.Data.Target?) {
        target ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("self")
        booleanAdapter.toJson(writer, target.self)
        writer.name("post")
        postTargetAdapter.toJson(writer, target.post)
        writer.name("comment")
        dataAdapter.toJson(writer, target.comment)
        writer.name("question")
        postTargetAdapter.toJson(writer, target.question)
        writer.name("group")
        groupAdapter.toJson(writer, target.group)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV2.Data.Target)"
}
