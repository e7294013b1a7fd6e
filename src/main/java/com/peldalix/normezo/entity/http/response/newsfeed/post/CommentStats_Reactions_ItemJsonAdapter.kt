/*
 * Maps one reaction entry with uuid, name and count to CommentStats.Reactions.Item and back. The
 * JSON key uuid is stored in the id property and written back under uuid, so the rename holds in
 * both directions. All three fields are optional and stay null when absent or null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CommentStats_Reactions_ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentStats.Reactions.Item>() {

    /**
     * Index 0 is the JSON key uuid, which fromJson assigns to id rather than to a property of the
     * same name.
     */
    private val options: Options = Options.of("uuid", "name", "count")

    /**
     * One string adapter reads and writes both uuid and name.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "id")

    /**
     * The boxed Int type gives Moshi's Integer adapter, which returns null for a JSON null rather
     * than throwing, matching the nullable count.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): CommentStats.Reactions.Item {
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
                0 -> {
                    id = stringAdapter.fromJson(reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                }
                2 -> {
                    count = integerAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // The item is built from whatever was read: for {"name":"x"} it has name "x" and null id
        // and count.
        return CommentStats.Reactions.Item(
            id,
            name,
            count

        )

    }

    /**
     * Writes uuid from id, then name, then count, mirroring the keys fromJson reads.
     */
    override fun toJson(writer: JsonWriter, value_: CommentStats.Reactions.Item?) {
        if (value_ == null) throw NullPointerException(
            "value_ was null! Wrap in .nullSafe() to write nullable values."
        )

       writer.beginObject()
        writer.name("uuid")
        stringAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("count")
        integerAdapter.toJson(writer, value_.count)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(CommentStats.Reactions.Item)"
}
