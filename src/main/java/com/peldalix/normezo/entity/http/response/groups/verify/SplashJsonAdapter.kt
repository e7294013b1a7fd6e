/*
 * Converts Splash to and from a JSON object with two string keys, background and url, both read
 * and written through one shared String adapter. fromJson takes the keys in any order, skips
 * unknown ones, and throws if either key is null or absent. toJson always writes background first.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class SplashJsonAdapter(moshi: Moshi) : JsonAdapter<Splash>() {
    /**
     * Index 0 is background and index 1 is url; the when cases below rely on this order.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("background", "url")
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "background")

    override fun toJson(writer: JsonWriter, value: Splash?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("background")
        stringAdapter.toJson(writer, value.background)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(Splash)"
    }

    override fun fromJson(reader: JsonReader): Splash {
        var background: String? = null
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"url":"u","background":"b"}, selectName returns 1 and then 0, giving
            // Splash("b", "u").
            when (reader.selectName(options)) {
                0 -> {
                    background = stringAdapter.fromJson(reader)
                    if (background == null) {
                        throw Util.unexpectedNull("background", "background", reader)
                    }
                }
                1 -> {
                    url = stringAdapter.fromJson(reader)
                    if (url == null) {
                        throw Util.unexpectedNull("url", "url", reader)
                    }
                }
                -1 -> {
                    // The unmatched name is skipped before its value, since selectName does not
                    // consume it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The arguments follow the constructor's order, background then url, so with both keys
        // absent the error names background.
        return Splash(
            background
                ?: throw Util.missingProperty("background", "background", reader),
            url ?: throw Util.missingProperty("url", "url", reader)
        )
    }
}
