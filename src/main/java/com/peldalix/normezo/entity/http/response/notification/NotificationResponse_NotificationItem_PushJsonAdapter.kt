/*
 * Maps a Push notification item to and from a JSON object with optional "url" and "text" strings.
 * One String adapter, looked up once, reads and writes both fields. Neither field is required, so
 * {} yields Push(null, null), and extra keys are skipped.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class NotificationResponse_NotificationItem_PushJsonAdapter(moshi: Moshi) : JsonAdapter<NotificationResponse.NotificationItem.Push>() {
    /**
     * The positions here are the cases in fromJson: 0 is url and 1 is text.
     */
    val options: JsonReader.Options = JsonReader.Options.of("url", "text")

    /**
     * "url" is only the name used for this lookup; the same adapter also handles text.
     */
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse.NotificationItem.Push)"

    override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.Push {
        var url: String? = null
        var text: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> text = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationResponse.NotificationItem.Push(
            url = url,
            text = text
        )
    }

    /**
     * Throws on a null Push rather than writing JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: NotificationResponse.NotificationItem.Push?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.name("text")
        stringAdapter.toJson(writer, value_.text)
        writer.endObject()
    }
}
