/*
 * Reads and writes GroupNotificationResponse.DisplayPhoto as a JSON object with the single key
 * url, using a String adapter from Moshi. Moshi supplies this class when
 * GroupNotificationResponseJsonAdapter asks it for a DisplayPhoto adapter.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class
GroupNotificationResponse_DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<GroupNotificationResponse.DisplayPhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "url")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupNotificationResponse.DisplayPhoto)"
    }

    override fun fromJson(reader: JsonReader): GroupNotificationResponse.DisplayPhoto? {
        reader.beginObject()
        var url: String? = null
        // Any key other than url is dropped along with its whole value, including nested objects
        // or arrays, so endObject finds nothing left unread.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GroupNotificationResponse.DisplayPhoto(
                url = url
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupNotificationResponse.DisplayPhoto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // A null url is still passed to the string adapter, so whether "url" appears in the output
        // depends on the writer's serializeNulls setting.
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
