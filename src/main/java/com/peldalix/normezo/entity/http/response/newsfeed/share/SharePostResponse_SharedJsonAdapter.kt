/*
 * Converts SharePostResponse.Shared to and from a JSON object with one optional key, id, held as a
 * String. An absent or null id yields a Shared whose id is null, and unknown keys are skipped.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.share

import com.peldalix.normezo.entity.http.response.newsfeed.share.SharePostResponse.Shared
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SharePostResponse_SharedJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Shared>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val idAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): Shared {
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // If id appears more than once in the object, the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Shared(
            id = id
        )
    }

    /**
     * A null Shared throws rather than being written as JSON null; wrap the adapter with
     * nullSafe() to allow it.
     */
    override fun toJson(writer: JsonWriter, value: Shared?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SharePostResponse.Shared)"
}
