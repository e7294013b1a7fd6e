/*
 * Reads and writes the AdverseEffects object of a DrugByIdResponse as a JSON object with two
 * string keys, contentType and content. fromJson gathers both values into locals and builds the
 * object after the closing brace is consumed. toJson writes both keys back in the same order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.AdverseEffects
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugByIdResponse_AdverseEffectsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdverseEffects>() {

    /**
     * selectName returns 0 for contentType and 1 for content, and these indices must match the
     * when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("contentType", "content")

    /**
     * One nullable String adapter decodes both keys, so a JSON null gives a null property instead
     * of an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "contentType")

    override fun toString(): String = "GeneratedJsonAdapter(DrugByIdResponse.AdverseEffects)"

    /**
     * A missing key leaves its property null, unknown keys are skipped, and a repeated key keeps
     * its last value.
     */
    override fun fromJson(reader: JsonReader): AdverseEffects {

        reader.beginObject()

        var contentType: String? = null
        var content: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> contentType = nullableStringAdapter.fromJson(reader)
                1 -> content = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return AdverseEffects(
            contentType = contentType,
            content = content
        )
    }

    /**
     * Both keys are always named. A null property is handed to the String adapter, and the
     * writer's serializeNulls setting decides whether it shows up in the output.
     */
    override fun toJson(writer: JsonWriter, value_: AdverseEffects?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("contentType")
        nullableStringAdapter.toJson(writer, value_.contentType)
        writer.name("content")
        nullableStringAdapter.toJson(writer, value_.content)
        writer.endObject()
    }
}
