/*
 * Converts a comment object from a reaction listing between JSON and ReactionComment. At
 * construction it obtains one adapter per distinct field type from Moshi, including adapters for
 * the user, post, comment-stats and annotation-list types. fromJson passes each matched key to its
 * adapter and keeps the result in a local. toJson writes the seven keys back in a fixed order.
 * Every field is optional, and message and createdAt share one String adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.Annotation
import com.peldalix.normezo.entity.http.response.newsfeed.User
import com.peldalix.normezo.entity.http.response.newsfeed.post.CommentStats
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ReactionCommentJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionComment>() {

    /**
     * Positions here must match the when branches in fromJson, from id at 0 through createdAt at
     * 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "post", "message", "commentStats", "annotations", "createdAt")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

    private val postAdapter: JsonAdapter<ReactionPost?> = moshi.adapter(ReactionPost::class.java, emptySet(), "post")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "message")

    private val commentStatsAdapter: JsonAdapter<CommentStats?> = moshi.adapter(CommentStats::class.java, emptySet(), "commentStats")

    /**
     * The parameterized List<Annotation> type makes Moshi supply a list adapter that decodes each
     * element as an Annotation.
     */
    private val annotationsAdapter: JsonAdapter<List<Annotation>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            Annotation::class.java
        ), emptySet(), "annotations"
    )

    override fun fromJson(reader: JsonReader): ReactionComment {
        var id: Int? = null
        var user: User? = null
        var post: ReactionPost? = null
        var message: String? = null
        var commentStats: CommentStats? = null
        var annotations: List<Annotation>? = null
        var createdAt: String? = null
        reader.beginObject()
        // This loop behaves like looping while hasNext(): it ends when the reader reaches the
        // closing brace of the object.
        while (true) {
            if (!reader.hasNext()) {
                break
            }
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> user = userAdapter.fromJson(reader)
                2 -> post = postAdapter.fromJson(reader)
                3 -> message = stringAdapter.fromJson(reader)
                4 -> commentStats = commentStatsAdapter.fromJson(reader)
                5 -> annotations = annotationsAdapter.fromJson(reader)
                // createdAt is kept as the raw string, and no date parsing happens here.
                6 -> createdAt = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // Missing keys stay null, and a key that appears twice keeps its last value.
        return ReactionComment(id, user, post, message, commentStats, annotations, createdAt)
    }

    override fun toJson(writer: JsonWriter, comment: ReactionComment?) {
        // Null input throws; wrap with nullSafe() to write a null comment.
        if (comment == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, comment.id)
        writer.name("user")
        userAdapter.toJson(writer, comment.user)
        writer.name("post")
        postAdapter.toJson(writer, comment.post)
        writer.name("message")
        stringAdapter.toJson(writer, comment.message)
        writer.name("commentStats")
        commentStatsAdapter.toJson(writer, comment.commentStats)
        writer.name("annotations")
        annotationsAdapter.toJson(writer, comment.annotations)
        writer.name("createdAt")
        stringAdapter.toJson(writer, comment.createdAt)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionComment)"
    }
}
