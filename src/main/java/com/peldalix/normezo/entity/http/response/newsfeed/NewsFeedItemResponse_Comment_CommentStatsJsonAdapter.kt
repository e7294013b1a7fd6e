/*
 * Converts a comment statistics object with four integer counters to and from
 * NewsFeedItemResponse.Comment.CommentStats. One boxed Int adapter reads and writes every counter.
 * Each counter owns one mask bit, in key order. The mask shows whether any counter key was absent,
 * and if so the reflectively cached defaults-aware constructor fills the missing ones.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NewsFeedItemResponse_Comment_CommentStatsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsFeedItemResponse.Comment.CommentStats>() {
    /**
     * List positions 0 to 3 are the branch numbers in fromJson and the bit numbers in the mask.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("votes", "upvotes", "downvotes",
        "comments")

    /**
     * Used for votes, upvotes, downvotes and comments alike, so a JSON null reaches the property
     * as null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "votes")

    /**
     * Shared by all reads on this adapter instance once resolved. Volatile makes a stored value
     * visible across threads.
     */
    @Volatile
    private var cachedConstructor: Constructor<NewsFeedItemResponse.Comment.CommentStats>? = null

    public override fun toString(): String = buildString(62) {
            append("GeneratedJsonAdapter(").append("NewsFeedItemResponse.Comment.CommentStats").append(')') }

    public override
            fun fromJson(reader: JsonReader): NewsFeedItemResponse.Comment.CommentStats {
        var votes: Int? = null
        var upvotes: Int? = null
        var downvotes: Int? = null
        var comments: Int? = null
        // Bits 0 to 3 are cleared for votes, upvotes, downvotes and comments as their keys appear.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    votes = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    upvotes = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    downvotes = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    comments = intAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 means all four keys appeared. With only votes and comments the mask is
        // 0xfffffff6, bits 1 and 2 remain set, and upvotes and downvotes get their defaults.
        if (mask0 == 0xfffffff0.toInt()) {
            return NewsFeedItemResponse.Comment.CommentStats(
                votes = votes,
                upvotes = upvotes,
                downvotes = downvotes,
                comments = comments,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewsFeedItemResponse.Comment.CommentStats> =
                this.cachedConstructor ?:
                    NewsFeedItemResponse.Comment.CommentStats::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaObjectType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // The null at the end fills the marker parameter.
            return localConstructor.newInstance(
                votes,
                upvotes,
                downvotes,
                comments,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter,
            value_: NewsFeedItemResponse.Comment.CommentStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All four counters are written in key order, and null counters depend on the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("votes")
        intAdapter.toJson(writer, value_.votes)

        writer.name("upvotes")
        intAdapter.toJson(writer, value_.upvotes)

        writer.name("downvotes")
        intAdapter.toJson(writer, value_.downvotes)

        writer.name("comments")
        intAdapter.toJson(writer, value_.comments)

        writer.endObject()
    }
}
