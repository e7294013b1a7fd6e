/*
 * Converts ReportResponse.Post to and from a JSON object whose only required key is an integer id;
 * any other key is skipped when reading, and toJson writes id alone.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.report

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ReportResponse_PostJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportResponse.Post>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): ReportResponse.Post {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is id and -1 is any unrecognised key; order in the input does not matter,
            // and a repeated id keeps its last value.
            when (reader.selectName(options)) {
                0 -> {
                    // Fails on an explicit JSON null; an id that never appears fails instead at
                    // the missingProperty check after the loop.
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id",
                        "id",
                        reader
                    )
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ReportResponse.Post(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    /**
     * A null Post throws rather than writing JSON null, so callers that need nulls must use
     * nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ReportResponse.Post?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ReportResponse.Post)"
}
