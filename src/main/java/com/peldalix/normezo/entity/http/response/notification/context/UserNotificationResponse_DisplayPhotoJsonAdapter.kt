/*
 * Reads and writes the single url key of the nested DisplayPhoto object. The parent adapter gets
 * this adapter through Moshi when it asks for DisplayPhoto, so it runs each time a displayPhoto
 * object appears inside a notification user.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UserNotificationResponse_DisplayPhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserNotificationResponse.DisplayPhoto>() {
    private val options: Options = Options.of("url")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "url")

    public override fun toString(): String = buildString(59) { append("GeneratedJsonAdapter(").append("UserNotificationResponse.DisplayPhoto").append(')') }

    /**
     * A missing url leaves the value null, an unknown key is skipped, and a repeated url keeps its
     * last value.
     */
    public override fun fromJson(reader: JsonReader): UserNotificationResponse.DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserNotificationResponse.DisplayPhoto(
            url = url
        )
    }

    /**
     * Writes the object even when url is null, leaving it to the writer's settings whether the
     * null is emitted.
     */
    public override fun toJson(writer: JsonWriter, `value`: UserNotificationResponse.DisplayPhoto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
