/*
 * Reads and writes the Meta part of a CPD progress response, whose only known key is pointsEarned,
 * a nullable Double. Other keys are skipped when reading, and writing always emits a single-key
 * object.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressV2Response_MetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdProgressV2Response.Meta>() {

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("pointsEarned")

    @JvmField
    val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(Double::class.javaObjectType, emptySet(), "pointsEarned")

    /**
     * If pointsEarned is missing, the result has it null; if it appears twice, the second value
     * wins.
     */
    override fun fromJson(reader: JsonReader): CpdProgressV2Response.Meta {
        var pointsEarned: Double? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pointsEarned = doubleAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdProgressV2Response.Meta(
            pointsEarned = pointsEarned
        )
    }

    /**
     * A null Meta throws instead of producing JSON null, so nullable uses need the nullSafe()
     * wrapper.
     */
    override fun toJson(writer: JsonWriter, value_: CpdProgressV2Response.Meta?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pointsEarned")
        doubleAdapter.toJson(writer, value_.pointsEarned)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressV2Response.Meta)"
}
