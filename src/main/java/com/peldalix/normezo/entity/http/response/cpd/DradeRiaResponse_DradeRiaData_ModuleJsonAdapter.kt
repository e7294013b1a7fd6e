/*
 * Converts DradeRiaResponse.DradeRiaData.Module to and from a JSON object with the keys id and
 * segment. The integer id goes through a nullable Int adapter. The segment value is passed whole
 * to the adapter that the Moshi instance supplies for Module.Segment, which parses the nested
 * object. Missing keys leave their property null, and unknown keys are skipped with their values.
 * toJson writes id and then segment.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [DradeRiaResponse.DradeRiaData.Module].
 */
class DradeRiaResponse_DradeRiaData_ModuleJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.DradeRiaData.Module>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "segment",
    )

    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    /**
     * Looked up once, when the adapter is built, and reused on every call. Because it comes from
     * the same Moshi instance, any adapter registered there for Segment is the one used.
     */
    private val segmentAdapter:
        JsonAdapter<DradeRiaResponse.DradeRiaData.Module.Segment> =
        moshi.adapter(
            DradeRiaResponse.DradeRiaData.Module.Segment::class.java,
            emptySet(),
            "segment",
        )

    override fun fromJson(
        reader: JsonReader,
    ): DradeRiaResponse.DradeRiaData.Module {
        reader.beginObject()
        var id: Int? = null
        var segment: DradeRiaResponse.DradeRiaData.Module.Segment? = null

        while (reader.hasNext()) {
            // Keys may arrive in any order, and a repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // The whole unknown value is consumed, nested objects included, so the next
                    // name read is a sibling key.
                    reader.skipValue()
                }
                0 -> id = intAdapter.fromJson(reader)
                1 -> segment = segmentAdapter.fromJson(reader)
            }
        }

        reader.endObject()

        return DradeRiaResponse.DradeRiaData.Module(
            id = id,
            segment = segment,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: DradeRiaResponse.DradeRiaData.Module?,
    ) {
        // Checked before beginObject, so a rejected null writes nothing. Callers that need to
        // write null must use nullSafe.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("segment")
        segmentAdapter.toJson(writer, value_.segment)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DradeRiaResponse.DradeRiaData.Module)"
}
