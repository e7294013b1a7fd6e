/*
 * Converts the response to posting a reaction, a single integer id, between JSON and
 * PostReactionResponse. Unlike the other reaction adapters, it treats id as required: decoding
 * fails both when the key is absent and when its value is null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostReactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostReactionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Int::class.java asks Moshi for the primitive int adapter, not the boxed one that the other
     * adapters use.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun fromJson(reader: JsonReader): PostReactionResponse {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = idAdapter.fromJson(reader)
                    if (id == null) {
                        // A present but null id is reported as an unexpected null, which is a
                        // different error from the missing-key error below.
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
            }
        }
        reader.endObject()
        if (id == null) {
            // Reached only when the object had no id key at all, so an empty object {} fails here.
            throw Util.missingProperty("id", "id", reader)
        }
        return PostReactionResponse(id)
    }

    override fun toJson(writer: JsonWriter, response: PostReactionResponse?) {
        // Null input throws; wrap with nullSafe() to allow it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, response.id)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostReactionResponse)"
    }
}
