/*
 * Reads and writes a mobile number as a JSON object holding the single required string rawText,
 * ignoring unknown keys when reading and writing only rawText.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateProfileResponse_MobileNumberJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProfileResponse.MobileNumber>() {
    private val options = JsonReader.Options.of("rawText")

    /**
     * The text passes through as is; this adapter does no number formatting or validation.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "rawText")

    override fun toString(): String = "GeneratedJsonAdapter(CreateProfileResponse.MobileNumber)"

    override fun fromJson(reader: JsonReader): CreateProfileResponse.MobileNumber {
        var rawText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If rawText appears more than once the last value is kept; a null value stops
                // reading with a JsonDataException.
                0 -> rawText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawText", "rawText", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For the input {} this throws a JsonDataException reporting that rawText is missing.
        return CreateProfileResponse.MobileNumber(rawText ?: throw Util.missingProperty("rawText", "rawText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateProfileResponse.MobileNumber?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawText")
        stringAdapter.toJson(writer, value_.rawText)
        writer.endObject()
    }
}
