/*
 * Maps Info to and from a JSON object with the required string keys type and successMessage. One
 * string adapter serves both keys. Parsing fills local variables in whatever order the keys arrive
 * and only then checks that both were seen, so a missing key and an explicit null raise different
 * errors.
 */
package com.peldalix.normezo.entity.http.request.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class InfoJsonAdapter(moshi: Moshi) : JsonAdapter<Info>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type",
            "successMessage")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "type"
    )

    override fun fromJson(reader: JsonReader): Info {
        // Holds the value of the JSON key type until the object is closed.
        var regularType: String? = null
        var successMessage: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> regularType = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("type", "type", reader)
                // The same adapter reads both keys, since both are plain non-null strings.
                1 -> successMessage = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("successMessage", "successMessage", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Info(regularType ?: throw missingProperty("type", "type", reader),
                successMessage ?: throw missingProperty("successMessage", "successMessage", reader))
    }

    /**
     * Writes type first, then successMessage, each through the shared string adapter.
     */
    override fun toJson(writer: JsonWriter, value: Info?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("successMessage")
        stringAdapter.toJson(writer, value.successMessage)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Info)"
}
