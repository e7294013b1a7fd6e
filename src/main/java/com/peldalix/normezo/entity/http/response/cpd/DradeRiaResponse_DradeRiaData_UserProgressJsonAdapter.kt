/*
 * Maps the userProgress object of DradeRiaResponse data to UserProgress, keeping only an optional
 * integer id and ignoring every other key. An object such as {"id":9,"done":true} yields
 * UserProgress(id = 9). Without an id key, or with id null, the result has id = null rather than
 * an error.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class DradeRiaResponse_DradeRiaData_UserProgressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.DradeRiaData.UserProgress>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Boxed Integer, so a JSON null is read as null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(DradeRiaResponse.DradeRiaData.UserProgress)"

    override fun fromJson(reader: JsonReader): DradeRiaResponse.DradeRiaData.UserProgress {
        var id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)

                -1 -> {
                    // An unknown name is skipped before its value because selectName does not
                    // consume it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DradeRiaResponse.DradeRiaData.UserProgress(id = id)
    }

    override fun toJson(
        writer: JsonWriter,
        value: DradeRiaResponse.DradeRiaData.UserProgress?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The id name is written even when the value is null.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
