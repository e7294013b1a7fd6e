/*
 * Parses and writes comment statistics: four integer counters and an optional reactions block. All
 * five properties have defaults, so fromJson tracks in mask0 which keys appeared. If all five were
 * present it calls the constructor directly; otherwise it calls Kotlin's synthetic defaults
 * constructor through reflection and lets the class fill in the missing ones. An explicit null
 * counter throws, while reactions may be null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

class CommentStatsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentStats>() {

    private val options: Options = Options.of(
        "votes", "upvotes", "downvotes", "comments", "reactions")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java, emptySet(), "votes")

    private val reactionsAdapter: JsonAdapter<CommentStats.Reactions> = moshi.adapter(
        CommentStats.Reactions::class.java, emptySet(), "reactions")

    override fun fromJson(reader: JsonReader): CommentStats {
        // The counters start at 0 rather than null, so the reflective call always receives a valid
        // value for each primitive int parameter, even for a key that never appeared; the mask
        // tells the constructor to ignore that 0.
        var upvotes: Int? = 0
        var votes: Int? = 0
        var downvotes: Int? = 0
        var comments: Int? = 0
        var reactions: CommentStats.Reactions? = null

        reader.beginObject()

        // Bits follow the constructor's parameter order: votes 0x01, upvotes 0x02, downvotes 0x04,
        // comments 0x08 and reactions 0x10. Reading a key clears its bit.
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                        votes = intAdapter.fromJson(reader)
                        votes ?: throw unexpectedNull("votes", "votes", reader)
                        mask0 = mask0 and 0x01.inv()
                }
                1 -> {
                    upvotes = intAdapter.fromJson(reader)
                    upvotes ?: throw unexpectedNull("upvotes", "upvotes", reader)
                    mask0 = mask0 and 0x02.inv()
                }
                2 -> {
                    downvotes = intAdapter.fromJson(reader)
                    downvotes ?: throw unexpectedNull("downvotes", "downvotes", reader)
                    mask0 = mask0 and 0x04.inv()
                }
                3 -> {
                    comments = intAdapter.fromJson(reader)

                    comments ?: throw unexpectedNull("comments", "comments", reader)

                    mask0 = mask0 and 0x08.inv()
                }
                4 -> {
                    // No null check follows, so whatever the adapter returns here, null included,
                    // is kept. Its bit is still cleared, so the class default is not applied in
                    // that case.
                    reactions = reactionsAdapter.fromJson(reader)

                    mask0 = mask0 and 0x10.inv()
                }
            }
        }

        reader.endObject()

        // -1 with the low five bits cleared is -32, so this branch requires all five keys. Every
        // counter then holds a parsed non-null value, which means the !! assertions cannot fail.
        return if (mask0 == -32) {
            CommentStats(
                votes = votes!!,
                upvotes = upvotes!!,
                downvotes = downvotes!!,
                comments = comments!!,
                reactions = reactions
            )
        } else {
            // Some defaulted properties were absent: the synthetic constructor fills them in from the mask.
            val constructor = this.localConstructor ?: CommentStats::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                CommentStats.Reactions::class.java,
                Int::class.javaPrimitiveType,
                DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.localConstructor = it }
            // Example: JSON {"votes":3} leaves mask0 at -2 (only 0x01 cleared), so votes becomes 3
            // and the other four properties take the class defaults. The final null fills the
            // DefaultConstructorMarker slot.
            constructor.newInstance(
                votes,
                upvotes,
                downvotes,
                comments,
                reactions,
                mask0,
                null
            )
        }
    }

    /**
     * Every counter is written unconditionally, so a parsed object that relied on defaults is
     * written back with those default values spelled out.
     */
    override fun toJson(writer: JsonWriter, value_: CommentStats?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

        writer.beginObject()
        writer.name("votes")
        intAdapter.toJson(writer, value_.votes)
        writer.name("upvotes")
        intAdapter.toJson(writer, value_.upvotes)
        writer.name("downvotes")
        intAdapter.toJson(writer, value_.downvotes)
        writer.name("comments")
        intAdapter.toJson(writer, value_.comments)
        writer.name("reactions")
        reactionsAdapter.toJson(writer, value_.reactions)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CommentStats)"

    @Volatile
    private var localConstructor: Constructor<CommentStats>? = null

}
