package com.peldalix.normezo.entity.http.response.social.suggestions

import ci.JsonAdapter
import ci.JsonReader
import ci.JsonWriter
import ci.Moshi

/**
 * Reads and writes DisplayPhoto as a JSON object whose only key is "url"; any other keys are
 * skipped on read.
 */
class DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayPhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toJson(writer: JsonWriter, value: DisplayPhoto?) {
        if (value == null) {
            // A null DisplayPhoto cannot be written here; wrap the adapter with nullSafe() for
            // that.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.v("url")
        stringAdapter.toJson(writer, value.url)
        writer.g()
    }

    override fun fromJson(reader: JsonReader): DisplayPhoto {
        reader.c()
        var urlVal: String? = null
        while (reader.g()) {
            // Index 0 matches "url"; -1 means the name is not in options.
            when (reader.d0(options)) {
                0 -> urlVal = stringAdapter.fromJson(reader)
                // Unknown name: skip it and its value
                -1 -> {
                    reader.h0()
                    reader.k0()
                }
            }
        }
        reader.f()
        // A missing "url" key leaves url null rather than failing.
        return DisplayPhoto(urlVal)
    }

    override fun toString(): String = "GeneratedJsonAdapter(DisplayPhoto)"
}
