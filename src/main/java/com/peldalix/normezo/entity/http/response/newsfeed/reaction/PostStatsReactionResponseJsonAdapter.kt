/*
 * Converts the reaction-statistics body between JSON and PostStatsReactionResponse. fromJson reads
 * the data array through a list adapter that decodes each element as an Item, and it reads the
 * meta object through Moshi's adapter for Meta. Both are optional and stay null when absent.
 * toJson writes data first and then meta.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PostStatsReactionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostStatsReactionResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    /**
     * Types.newParameterizedType builds the List<Item> type, so Moshi supplies a collection
     * adapter that decodes each element rather than an adapter for a raw List.
     */
    private val dataAdapter: JsonAdapter<List<PostStatsReactionResponse.Item>?> = moshi.adapter(
        Types.newParameterizedType(
            List::class.java,
            PostStatsReactionResponse.Item::class.java
        ), emptySet(), "data"
    )

    private val metaAdapter: JsonAdapter<PostStatsReactionResponse.Meta?> = moshi.adapter(PostStatsReactionResponse.Meta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): PostStatsReactionResponse {
        var data: List<PostStatsReactionResponse.Item>? = null
        var meta: PostStatsReactionResponse.Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // A later duplicate key overwrites an earlier one.
                0 -> data = dataAdapter.fromJson(reader)
                1 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PostStatsReactionResponse(data, meta)
    }

    override fun toJson(writer: JsonWriter, response: PostStatsReactionResponse?) {
        // Throws on null input; use nullSafe() to allow it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, response.data)
        writer.name("meta")
        metaAdapter.toJson(writer, response.meta)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostStatsReactionResponse)"
    }
}
