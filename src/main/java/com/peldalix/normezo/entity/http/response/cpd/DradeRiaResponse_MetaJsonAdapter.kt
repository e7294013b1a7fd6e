/*
 * Converts the meta object of DradeRiaResponse, which holds an optional pointsEarned number.
 * fromJson reads it as a Double and skips any other keys. toJson writes the one property back.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class DradeRiaResponse_MetaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("pointsEarned")

    /**
     * Boxed Double, so null is allowed and fractional totals are kept. {"pointsEarned":12.5} gives
     * 12.5, whereas the Int pointsEarned in DradeRiaResponse_DradeRiaData_PointsJsonAdapter would
     * fail on the same value.
     */
    private val doubleAdapter: JsonAdapter<Double?> =
        moshi.adapter(
            Double::class.javaObjectType,
            emptySet(),
            "pointsEarned",
        )

    override fun toString(): String = "GeneratedJsonAdapter(DradeRiaResponse.Meta)"

    override fun fromJson(reader: JsonReader): DradeRiaResponse.Meta {
        var pointsEarned: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> pointsEarned = doubleAdapter.fromJson(reader)

                -1 -> {
                    // Skips an unknown key's name, which selectName left unconsumed, and then its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DradeRiaResponse.Meta(pointsEarned = pointsEarned)
    }

    override fun toJson(
        writer: JsonWriter,
        value: DradeRiaResponse.Meta?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("pointsEarned")
        doubleAdapter.toJson(writer, value.pointsEarned)
        writer.endObject()
    }
}
