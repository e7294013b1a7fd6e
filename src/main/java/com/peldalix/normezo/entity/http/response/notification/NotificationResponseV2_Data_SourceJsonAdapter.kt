/*
 * Reads and writes the "source" object of a notification entry. Each of its seven possible names
 * holds its own response type. fromJson reads whichever names are present, each through the
 * adapter for that type, and skips the rest. Nothing limits an object to a single name, so any
 * number of the seven fields, including none, can be non-null. toJson writes all seven names in a
 * fixed order. All seven adapters are fetched from Moshi once, in the constructor.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.peldalix.normezo.entity.http.response.notification.context.AnswerNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.CommentNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.DiscussionRequestNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.FollowNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.MentionNotificationResponse
import com.peldalix.normezo.entity.http.response.notification.context.ReactionNotificationResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponseV2_Data_SourceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponseV2.Data.Source>() {

    /**
     * Names are matched by position: follow 0, comment 1, answer 2, reaction 3, post 4,
     * discussionRequest 5, mention 6. The when branches in fromJson depend on this order.
     */
    private val options = JsonReader.Options.of(
        "follow", "comment", "answer", "reaction", "post", "discussionRequest", "mention"
    )

    /**
     * Each adapter is created once per Source adapter, with the JSON name passed as the third
     * argument.
     */
    private val followAdapter = moshi.adapter<FollowNotificationResponse>(FollowNotificationResponse::class.java, emptySet(), "follow")
    private val commentAdapter = moshi.adapter<CommentNotificationResponse>(CommentNotificationResponse::class.java, emptySet(), "comment")
    private val answerAdapter = moshi.adapter<AnswerNotificationResponse>(AnswerNotificationResponse::class.java, emptySet(), "answer")
    private val reactionAdapter = moshi.adapter<ReactionNotificationResponse>(ReactionNotificationResponse::class.java, emptySet(), "reaction")
    private val postAdapter = moshi.adapter<PostNotificationResponse>(PostNotificationResponse::class.java, emptySet(), "post")
    private val discussionRequestAdapter = moshi.adapter<DiscussionRequestNotificationResponse>(DiscussionRequestNotificationResponse::class.java, emptySet(), "discussionRequest")
    private val mentionAdapter = moshi.adapter<MentionNotificationResponse>(MentionNotificationResponse::class.java, emptySet(), "mention")

    /**
     * Every local starts null and is set only if its name appears in the object.
     */
    override fun fromJson(reader: JsonReader): NotificationResponseV2.Data.Source {
        var follow: FollowNotificationResponse? = null
        var comment: CommentNotificationResponse? = null
        var answer: AnswerNotificationResponse? = null
        var reaction: ReactionNotificationResponse? = null
        var post: PostNotificationResponse? = null
        var discussionRequest: DiscussionRequestNotificationResponse? = null
        var mention: MentionNotificationResponse? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Each key goes to its own adapter, so a nested object that does not fit that type
                // fails inside the nested adapter and stops the whole read.
                0 -> follow = followAdapter.fromJson(reader)
                1 -> comment = commentAdapter.fromJson(reader)
                2 -> answer = answerAdapter.fromJson(reader)
                3 -> reaction = reactionAdapter.fromJson(reader)
                4 -> post = postAdapter.fromJson(reader)
                5 -> discussionRequest = discussionRequestAdapter.fromJson(reader)
                6 -> mention = mentionAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys are read independently, so {"follow":{...},"comment":{...}} gives a Source with
        // both fields set. {} gives one with all seven null.
        return NotificationResponseV2.Data.Source(
            follow = follow,
            comment = comment,
            answer = answer,
            reaction = reaction,
            post = post,
            discussionRequest = discussionRequest,
            mention = mention
        )
    }

    /**
     * All seven names are written, including null ones, so the output does not show which one key
     * was present in the input.
     */
    override fun toJson(writer: JsonWriter, source: NotificationResponseV2.Data.Source?) {
        source ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("follow")
        followAdapter.toJson(writer, source.follow)
        writer.name("comment")
        commentAdapter.toJson(writer, source.comment)
        writer.name("answer")
        answerAdapter.toJson(writer, source.answer)
        writer.name("reaction")
        reactionAdapter.toJson(writer, source.reaction)
        writer.name("post")
        postAdapter.toJson(writer, source.post)
        writer.name("discussionRequest")
        discussionRequestAdapter.toJson(writer, source.discussionRequest)
        writer.name("mention")
        mentionAdapter.toJson(writer, source.mention)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV2.Data.Source)"
}
