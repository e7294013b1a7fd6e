/*
 * Converts the meta object of the reaction-statistics response, which carries only a count,
 * between JSON and PostStatsReactionResponse.Meta.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostStatsReactionResponse_MetaJsonAdapter(moshi: Moshi) : JsonAdapter<PostStatsReactionResponse.Meta>() {

    private val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * javaObjectType selects the boxed Int adapter, matching the nullable count property.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): PostStatsReactionResponse.Meta {
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys other than count return -1 and are skipped, name first and then value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> count = countAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // An empty object {} gives a Meta with count null.
        return PostStatsReactionResponse.Meta(count)
    }

    override fun toJson(writer: JsonWriter, meta: PostStatsReactionResponse.Meta?) {
        // Null input is refused here; wrapping the adapter with nullSafe() allows it.
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, meta.count)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostStatsReactionResponse.Meta)"
    }
}
