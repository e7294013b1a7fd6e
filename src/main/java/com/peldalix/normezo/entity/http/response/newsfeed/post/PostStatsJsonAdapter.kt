/*
 * Converts PostStats, which has three required Int counters, to and from JSON. fromJson fills
 * likes, shares and comments as their keys appear and skips other keys. It throws if any of the
 * three is null or missing. toJson writes them back in the same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class PostStatsJsonAdapter(moshi: Moshi) : JsonAdapter<PostStats>() {

    private val options: JsonReader.Options = JsonReader.Options.of("likes", "shares", "comments")
    /**
     * One Int adapter reads and writes all three counters; "likes" only labels lookup errors.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "likes")

    override fun fromJson(reader: JsonReader): PostStats {
        var likes: Int? = null
        var shares: Int? = null
        var comments: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Duplicate keys overwrite earlier values, so {"likes":1,"likes":2} yields likes =
                // 2.
                0 -> likes = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("likes", "likes", reader)
                1 -> shares = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("shares", "shares", reader)
                2 -> comments = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comments", "comments", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No counter has a default, so {"likes":3,"shares":0} fails with missingProperty for
        // comments instead of assuming zero.
        return PostStats(
            likes = likes ?: throw Util.missingProperty("likes", "likes", reader),
            shares = shares ?: throw Util.missingProperty("shares", "shares", reader),
            comments = comments ?: throw Util.missingProperty("comments", "comments", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostStats?) {
        if (value_ == null) {
            // Null values must go through nullSafe() instead of reaching here.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likes")
        intAdapter.toJson(writer, value_.likes)
        writer.name("shares")
        intAdapter.toJson(writer, value_.shares)
        writer.name("comments")
        intAdapter.toJson(writer, value_.comments)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostStats)"
}
