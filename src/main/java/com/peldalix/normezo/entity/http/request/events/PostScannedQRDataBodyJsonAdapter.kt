/*
 * Wraps a single required Info object under the key info, handing the nested object to whichever
 * adapter the Moshi instance provides for Info. Parsing skips every other key, and building the
 * result fails if info was absent or null.
 */
package com.peldalix.normezo.entity.http.request.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class PostScannedQRDataBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<PostScannedQRDataBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info")

    /**
     * Resolved once at construction and reused for every read and write of the nested object.
     */
    private val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java, emptySet(), "info")

    override fun fromJson(reader: JsonReader): PostScannedQRDataBody {
        var info: Info? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> info = infoAdapter.fromJson(reader)
                    ?: throw unexpectedNull("info", "info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached only after endObject, so the check for a missing info covers the whole object;
        // for example, {"other":1} fails here rather than in the loop.
        return PostScannedQRDataBody(
                info ?: throw missingProperty("info", "info", reader)
            )
    }

    override fun toJson(writer: JsonWriter, value: PostScannedQRDataBody?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(PostScannedQRDataBody)"
}
