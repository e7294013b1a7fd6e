/*
 * Converts a JSON object with one success flag to and from CpdSendCertificateResponse; reading
 * ignores any other key, and writing emits only success.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdSendCertificateResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdSendCertificateResponse>() {
    private val options: Options = Options.of("success")

    /**
     * Boxed Boolean, so success can be null.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
        emptySet(), "success")

    override fun fromJson(reader: JsonReader): CpdSendCertificateResponse {
        reader.beginObject()
        // Stays null when success is absent, so an empty object yields a response with success =
        // null; a repeated key keeps its last value.
        var success: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> success = booleanAdapter.fromJson(reader)
                -1 -> {
                    // The unknown name was not consumed by selectName, so it and its value are
                    // skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdSendCertificateResponse(
            success = success
        )
    }

    /**
     * Rejects a null value_ and otherwise writes the single success key.
     */
    override fun toJson(writer: JsonWriter, value_: CpdSendCertificateResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CpdSendCertificateResponse").append(')') }
}
