/*
 * Converts DisplayPhoto to and from a JSON object with a single url key. Reading walks the
 * object's names, keeps url through the nullable string adapter and discards any other key.
 * Writing always emits url, even when it is null.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayPhoto>() {
    /**
     * selectName returns 0 for url and -1 for any other name, which drives the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toJson(writer: JsonWriter, value: DisplayPhoto?) {
        if (value == null) {
            // A null photo is rejected rather than written as JSON null, so callers that may pass
            // null need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): DisplayPhoto {
        reader.beginObject()
        var urlVal: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> urlVal = stringAdapter.fromJson(reader)
                // Unknown name: skip it and its value
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing url key leaves urlVal null, so {} reads as DisplayPhoto(null).
        return DisplayPhoto(urlVal)
    }

    override fun toString(): String = "GeneratedJsonAdapter(DisplayPhoto)"
}
