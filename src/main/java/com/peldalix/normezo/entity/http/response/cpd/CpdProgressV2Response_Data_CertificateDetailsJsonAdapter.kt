/*
 * Reads and writes CertificateDetails, which has no properties known to this adapter. Any JSON
 * object therefore becomes an empty CertificateDetails, and writing always produces an empty
 * object.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressV2Response_Data_CertificateDetailsJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdProgressV2Response.Data.CertificateDetails>() {

    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of()

    override fun fromJson(reader: JsonReader): CpdProgressV2Response.Data.CertificateDetails {
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdProgressV2Response.Data.CertificateDetails()
    }

    override fun toJson(writer: JsonWriter, value_: CpdProgressV2Response.Data.CertificateDetails?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Nothing is written between the braces, so the output is always {}.
        writer.beginObject()
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CpdProgressV2Response.Data.CertificateDetails)"
}
