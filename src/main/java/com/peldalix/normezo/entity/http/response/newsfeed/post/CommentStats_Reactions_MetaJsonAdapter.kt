/*
 * Reads and writes the JSON object for CommentStats.Reactions.Meta, whose only key is "count".
 * fromJson scans the object's keys, fills count when it is present and discards any other key, and
 * toJson writes the single key back.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class CommentStats_Reactions_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<CommentStats.Reactions.Meta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count")
    /**
     * Boxed Int adapter, so a JSON null or an absent key both leave count as null instead of
     * failing.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): CommentStats.Reactions.Meta {
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = countAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CommentStats.Reactions.Meta(count)
    }

    override fun toJson(writer: JsonWriter, value_: CommentStats.Reactions.Meta?) {
        if (value_ == null) {
            // Null input is refused here; callers that may pass null wrap this adapter with
            // nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentStats.Reactions.Meta)"
}
