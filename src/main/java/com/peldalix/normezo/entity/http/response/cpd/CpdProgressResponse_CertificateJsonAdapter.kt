/*
 * Converts the certificate block of a progress response to and from JSON, treating email as the
 * one required field. A JSON null for email fails at once, while an object without the key fails
 * only after the whole object has been read. The other three keys are optional and default to
 * null, with the phone number handed to the MobileNumber adapter. Writing emits all four keys.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CpdProgressResponse_CertificateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdProgressResponse.Certificate>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "email", "mobileNumber", "deliveryStatus", "url",
    )

    private val emailAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "email")
    private val mobileNumberAdapter: JsonAdapter<CpdProgressResponse.Certificate.MobileNumber?> = moshi.adapter(
        CpdProgressResponse.Certificate.MobileNumber::class.java, emptySet(), "mobileNumber",
    )
    /**
     * This adapter is shared by deliveryStatus and url despite its "deliveryStatus" label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "deliveryStatus")

    override fun fromJson(reader: JsonReader): CpdProgressResponse.Certificate {
        var email: String? = null
        var mobileNumber: CpdProgressResponse.Certificate.MobileNumber? = null
        var deliveryStatus: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // unexpectedNull covers {"email":null}. It builds a JsonDataException naming the
                // property and the reader's path.
                0 -> email = emailAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("email", "email", reader)
                1 -> mobileNumber = mobileNumberAdapter.fromJson(reader)
                2 -> deliveryStatus = stringAdapter.fromJson(reader)
                3 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // missingProperty covers an absent key, e.g. {"url":"u"}. An object with an email plus
        // unknown keys still succeeds.
        return CpdProgressResponse.Certificate(
            email = email ?: throw Util.missingProperty("email", "email", reader),
            mobileNumber = mobileNumber,
            deliveryStatus = deliveryStatus,
            url = url,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        certificate: CpdProgressResponse.Certificate?,
    ) {
        if (certificate == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in options order, and null optional fields are kept or dropped
        // according to the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("email")
        emailAdapter.toJson(writer, certificate.email)
        writer.name("mobileNumber")
        mobileNumberAdapter.toJson(writer, certificate.mobileNumber)
        writer.name("deliveryStatus")
        stringAdapter.toJson(writer, certificate.deliveryStatus)
        writer.name("url")
        stringAdapter.toJson(writer, certificate.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressResponse.Certificate)"
}
