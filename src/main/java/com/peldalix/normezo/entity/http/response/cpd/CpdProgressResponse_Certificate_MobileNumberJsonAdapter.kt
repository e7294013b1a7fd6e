/*
 * Converts the mobile number nested in a certificate, an object with a single "rawText" string, to
 * and from JSON. The text is kept as read, with no parsing or checking. Unknown keys are skipped,
 * and a missing rawText gives MobileNumber(null). Writing always names the "rawText" key.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressResponse_Certificate_MobileNumberJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdProgressResponse.Certificate.MobileNumber>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rawText")

    private val rawTextAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "rawText")

    override fun fromJson(reader: JsonReader): CpdProgressResponse.Certificate.MobileNumber {
        var rawText: String? = null

        // A bare string in place of the object fails here, because beginObject requires an object
        // start.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rawText = rawTextAdapter.fromJson(reader)
                -1 -> {
                    // Example: {"rawText":"a","kind":1} keeps "a" and discards "kind" together
                    // with its value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdProgressResponse.Certificate.MobileNumber(rawText)
    }

    override fun toJson(
        writer: JsonWriter,
        number: CpdProgressResponse.Certificate.MobileNumber?,
    ) {
        if (number == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawText")
        rawTextAdapter.toJson(writer, number.rawText)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressResponse.Certificate.MobileNumber)"
}
