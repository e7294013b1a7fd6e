/*
 * Converts the post statistics object, which holds three optional counts, to and from JSON.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.editpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditPostResponse_PostStatsJsonAdapter(moshi: Moshi) : JsonAdapter<EditPostResponse.PostStats>() {

    /**
     * The JSON key is "shared" while the property is shares. fromJson and toJson both use
     * "shared", so a value read in is written back under the same key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "likes",
        "shared",
        "comments"
    )

    /**
     * One boxed Integer adapter serves all three counts, even though it is requested under the
     * name likes. A JSON null count is read as null.
     */
    private val nullableIntAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "likes"
    )

    /**
     * A missing key leaves its count null, so {"likes": 3} gives PostStats(3, null, null). A
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): EditPostResponse.PostStats {
        reader.beginObject()
        var likes: Int? = null
        var shares: Int? = null
        var comments: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> likes = nullableIntAdapter.fromJson(reader)
                1 -> shares = nullableIntAdapter.fromJson(reader)
                2 -> comments = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditPostResponse.PostStats(
            likes,
            shares,
            comments
        )
    }

    /**
     * The counts are written as likes, shared, comments in that order, each through the same
     * adapter.
     */
    override fun toJson(writer: JsonWriter, value_: EditPostResponse.PostStats?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("likes")
        nullableIntAdapter.toJson(writer, value_.likes)
        writer.name("shared")
        nullableIntAdapter.toJson(writer, value_.shares)
        writer.name("comments")
        nullableIntAdapter.toJson(writer, value_.comments)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditPostResponse.PostStats)"
    }
}
