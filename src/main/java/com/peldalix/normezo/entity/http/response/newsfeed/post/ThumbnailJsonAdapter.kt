/*
 * Reads and writes a Thumbnail as a JSON object with one required string key, url. fromJson
 * matches keys through the options table, skips any other key, and fails if url is null or never
 * appears. toJson emits exactly that one key.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class ThumbnailJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Thumbnail>() {
    @JvmField val options = JsonReader.Options.of("url")
    @JvmField val urlAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "url")

    public override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Thumbnail").append(')')
    }

    public override fun fromJson(reader: JsonReader): Thumbnail = reader.run {
        var urlValue: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A null url result fails here at once. A url key that never appears is caught
                // after endObject instead.
                0 -> urlValue = urlAdapter.fromJson(this) ?: throw unexpectedNull("url", "url",
                    this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        Thumbnail(
            url = urlValue ?: throw missingProperty("url", "url", this)
        )
    }

    /**
     * A null Thumbnail is rejected before the writer is touched, so no partial object is emitted.
     */
    public override fun toJson(writer: JsonWriter, value_: Thumbnail?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
