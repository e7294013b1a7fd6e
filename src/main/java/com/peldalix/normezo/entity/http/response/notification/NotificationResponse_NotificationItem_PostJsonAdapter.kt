/*
 * Reads and writes a notification Post as a JSON object with "id", "type" and "publishedAt" keys.
 * Names are matched by their index in options, and unknown keys are skipped along with their
 * values. The object is built only after the closing brace, so key order does not matter. A single
 * String adapter serves both type and publishedAt, in both directions.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class NotificationResponse_NotificationItem_PostJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse.NotificationItem.Post>() {
    /**
     * Index 2 maps to publishedAt, which has no adapter field of its own.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "type", "publishedAt")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse.NotificationItem.Post)"

    override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.Post {
        var id: Int? = null
        var type: String? = null
        var publishedAt: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id is the only required key: a JSON null here, or its absence at build time,
                // raises an error.
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> type = typeAdapter.fromJson(reader)
                2 -> publishedAt = typeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"id": 7, "publishedAt": "x"}, the result is Post(id = 7, type = null, publishedAt =
        // "x").
        return NotificationResponse.NotificationItem.Post(
            id = id ?: throw missingProperty("id", "id", reader),
            type = type,
            publishedAt = publishedAt
        )
    }

    /**
     * Null fields are handed to the writer as JSON null, and whether their names appear depends on
     * the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationResponse.NotificationItem.Post?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("publishedAt")
        typeAdapter.toJson(writer, value_.publishedAt)
        writer.endObject()
    }
}
