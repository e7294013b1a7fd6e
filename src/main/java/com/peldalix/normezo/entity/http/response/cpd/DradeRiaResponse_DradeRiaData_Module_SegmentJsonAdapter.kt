/*
 * Converts DradeRiaResponse.DradeRiaData.Module.Segment to and from a JSON object holding a single
 * integer id. fromJson skips any other key with its value and gives a Segment with a null id when
 * the key is missing or null. toJson writes only the id key.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [DradeRiaResponse.DradeRiaData.Module.Segment].
 */
class DradeRiaResponse_DradeRiaData_Module_SegmentJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.DradeRiaData.Module.Segment>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * A boxed Int is used so the delegate can return and accept null for id.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    override fun fromJson(
        reader: JsonReader,
    ): DradeRiaResponse.DradeRiaData.Module.Segment {
        reader.beginObject()
        var id: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown names are consumed together with their value, so the loop continues
                    // at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return DradeRiaResponse.DradeRiaData.Module.Segment(id = id)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DradeRiaResponse.DradeRiaData.Module.Segment?,
    ) {
        // Rejected before beginObject, so a null never leaves a half-written object.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DradeRiaResponse.DradeRiaData.Module.Segment)"
}
