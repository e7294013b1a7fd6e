/*
 * Reads and writes a primary phone number as a JSON object with two required strings, parsedNumber
 * and rawText, accepted in either order on input and always written in that order; unknown keys
 * are skipped.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateProfileResponse_PrimaryPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProfileResponse.PrimaryPhoneNumber>() {
    private val options = JsonReader.Options.of("parsedNumber", "rawText")

    /**
     * One adapter, requested under the name parsedNumber, serves both string fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "parsedNumber")

    override fun toString(): String = "GeneratedJsonAdapter(CreateProfileResponse.PrimaryPhoneNumber)"

    override fun fromJson(reader: JsonReader): CreateProfileResponse.PrimaryPhoneNumber {
        var parsedNumber: String? = null
        var rawText: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> parsedNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("parsedNumber", "parsedNumber", reader)
                // Nothing ties rawText to parsedNumber; each is taken as given, and a null in
                // either one throws at once.
                1 -> rawText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawText", "rawText", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // parsedNumber is checked first, so an object missing both keys reports parsedNumber.
        return CreateProfileResponse.PrimaryPhoneNumber(parsedNumber ?: throw Util.missingProperty("parsedNumber", "parsedNumber", reader), rawText
                ?: throw Util.missingProperty("rawText", "rawText", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateProfileResponse.PrimaryPhoneNumber?) {
        // Needs nullSafe() to write a null phone number.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("parsedNumber")
        stringAdapter.toJson(writer, value_.parsedNumber)
        writer.name("rawText")
        stringAdapter.toJson(writer, value_.rawText)
        writer.endObject()
    }
}
