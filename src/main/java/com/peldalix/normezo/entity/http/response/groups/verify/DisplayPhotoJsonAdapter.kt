/*
 * Maps DisplayPhoto to and from a one-key JSON object, {"url": ...}. fromJson ignores every other
 * key. The url must be present and non-null; otherwise it throws an error naming url and the
 * reader's path.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DisplayPhoto>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("url")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun toJson(writer: JsonWriter, value: DisplayPhoto?) {
        // A null DisplayPhoto is rejected; a nullSafe() wrapper is needed to write JSON null.
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString() = "GeneratedJsonAdapter(DisplayPhoto)"

    override fun fromJson(reader: JsonReader): DisplayPhoto {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    url = stringAdapter.fromJson(reader)
                    // A JSON null for url fails here, which is a different error from an absent
                    // url.
                    if (url == null) throw Util.unexpectedNull("url", "url", reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // This runs after endObject, so the whole object, including skipped keys, is consumed
        // before an absent url fails; {} throws here.
        if (url == null) throw Util.missingProperty("url", "url", reader)

        return DisplayPhoto(url)
    }
}
