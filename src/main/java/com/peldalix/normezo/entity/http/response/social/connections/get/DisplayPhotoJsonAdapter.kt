/*
 * Reads and writes DisplayPhoto as a JSON object with an optional string "url". fromJson scans the
 * object, keeps the "url" value and skips unknown names together with their values, then builds
 * the photo. toJson emits only "url".
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayPhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(
        reader: JsonReader
    ): DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null or a missing "url" both leave url null; a repeated "url" key keeps
                // the last value read.
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DisplayPhoto(
            url = url
        )
    }

    override fun toJson(writer: JsonWriter, value: DisplayPhoto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // The name must be written before the value, because JsonWriter pairs each value inside an
        // object with the name written just before it.
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
            append("GeneratedJsonAdapter(").append("DisplayPhoto").append(')')
        }
}
