/*
 * Converts one reaction-statistics entry between JSON and PostStatsReactionResponse.Item. The JSON
 * key uuid maps to the Kotlin property id, while name and count keep their names. Every field is
 * optional and stays null when its key is missing.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostStatsReactionResponse_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<PostStatsReactionResponse.Item>() {

    private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "count")

    /**
     * This String adapter also decodes and encodes name, so both string fields share one instance.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * javaObjectType selects the boxed Int type, which matches the nullable count property.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): PostStatsReactionResponse.Item {
        var id: String? = null
        var name: String? = null
        var count: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = idAdapter.fromJson(reader)
                2 -> count = countAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PostStatsReactionResponse.Item(id, name, count)
    }

    override fun toJson(writer: JsonWriter, item: PostStatsReactionResponse.Item?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Writing uses the JSON key uuid, the same key the read side uses, so a round trip keeps
        // the key name.
        writer.name("uuid")
        idAdapter.toJson(writer, item.id)
        writer.name("name")
        idAdapter.toJson(writer, item.name)
        writer.name("count")
        countAdapter.toJson(writer, item.count)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostStatsReactionResponse.Item)"
    }
}
