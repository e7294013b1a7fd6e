/*
 * Converts between a MobileNumber and a JSON object holding one required string, rawText. Reading
 * walks every key, skips unknown ones, and builds the value only after the closing brace is
 * consumed; writing emits that same single key.
 */
package com.peldalix.normezo.entity.http.response.organization.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class MobileNumberJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MobileNumber>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("rawText")
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawText")

    override fun fromJson(reader: JsonReader): MobileNumber {
        var rawText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives 0 for rawText and -1 for any other key, which is skipped along with
            // its value. A repeated rawText overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    rawText =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "rawText",
                            "rawText",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // An absent rawText throws here, and an explicit JSON null was already rejected inside the
        // loop, so the constructor never receives null.
        return MobileNumber(
            rawText = rawText ?: throw Util.missingProperty("rawText", "rawText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MobileNumber?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawText")
        stringAdapter.toJson(writer, value_.rawText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MobileNumber)"
}
