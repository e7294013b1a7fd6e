/*
 * Reads and writes CpdCertificateBody as a JSON object holding emailAddress and cpdSegmentId.
 * Parsing collects the two values in any order, ignores unknown keys, and builds the result only
 * after endObject. At that point cpdSegmentId is required, while emailAddress may be absent or
 * null. Writing emits both keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.request.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CpdCertificateBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CpdCertificateBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("emailAddress", "cpdSegmentId")

    private val emailAddressAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "emailAddress")

    private val cpdSegmentIdAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
            emptySet(), "cpdSegmentId")

    override fun fromJson(reader: JsonReader): CpdCertificateBody {
        var emailAddress: String? = null
        // Kept as a nullable box so that absence can be told apart from any real number, including
        // 0.
        var cpdSegmentId: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> emailAddress = emailAddressAdapter.fromJson(reader)
                // An explicit null for cpdSegmentId is rejected at once, since the target field is
                // a plain Int.
                1 -> cpdSegmentId = cpdSegmentIdAdapter.fromJson(reader)
                    ?: throw unexpectedNull("cpdSegmentId", "cpdSegmentId", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdCertificateBody(
                    emailAddress,
            cpdSegmentId ?: throw missingProperty("cpdSegmentId", "cpdSegmentId", reader)
            )
    }

    /**
     * Non-null input is required; a nullable value is written as JSON null only after this adapter
     * is wrapped with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: CpdCertificateBody?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("emailAddress")
        emailAddressAdapter.toJson(writer, value.emailAddress)
        writer.name("cpdSegmentId")
        cpdSegmentIdAdapter.toJson(writer, value.cpdSegmentId)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdCertificateBody)"
}
