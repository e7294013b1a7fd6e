/*
 * Maps a comment's vote and comment counters between JSON and NewsFeedItem.Comment.CommentStats.
 * fromJson reads votes, upvotes, downvotes and comments through one shared Int adapter and records
 * in mask0 which of the four keys were seen. It then builds the object through a reflective
 * constructor that is cached after first use. toJson writes the four counts in the same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsFeedItem_Comment_CommentStatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NewsFeedItem.Comment.CommentStats>() {

    /**
     * Index order 0 to 3 drives both the when branches and the mask bits, with bit n for option n.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("votes", "upvotes", "downvotes",
        "comments")

    /**
     * This one adapter serves all four counters.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "votes")

    @Volatile
    private var constructorRef: Constructor<NewsFeedItem.Comment.CommentStats>? = null

    /**
     * 55 is the exact length of the result.
     */
    override fun toString(): String = buildString(55) {
        append("GeneratedJsonAdapter(").append("NewsFeedItem.Comment.CommentStats").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsFeedItem.Comment.CommentStats {
        var votes: Int? = null
        var upvotes: Int? = null
        var downvotes: Int? = null
        var comments: Int? = null
        // Each key that is present clears its own bit: votes 0x1, upvotes 0x2, downvotes 0x4,
        // comments 0x8. A body with only votes and comments leaves -1 with 0x9 cleared, which is
        // 0xfffffff6, so upvotes and downvotes keep their bits set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unlisted names and their values are skipped whole, nested objects and arrays
                    // included.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    votes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    upvotes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    downvotes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    comments = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 tell the synthetic constructor to use the parameter defaults
        val localConstructor = constructorRef ?:
            NewsFeedItem.Comment.CommentStats::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                Int::class.javaObjectType,
                Int::class.javaObjectType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                constructorRef = it
            }
        // The last argument is null for the marker slot; newInstance wraps any exception thrown by
        // the constructor in InvocationTargetException.
        return localConstructor.newInstance(votes, upvotes, downvotes, comments, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: NewsFeedItem.Comment.CommentStats?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Counts are written in options order; a null count is written or dropped according to the
        // writer's serializeNulls setting.
        writer.beginObject()
        writer.name("votes")
        nullableIntAdapter.toJson(writer, value.votes)
        writer.name("upvotes")
        nullableIntAdapter.toJson(writer, value.upvotes)
        writer.name("downvotes")
        nullableIntAdapter.toJson(writer, value.downvotes)
        writer.name("comments")
        nullableIntAdapter.toJson(writer, value.comments)
        writer.endObject()
    }
}
