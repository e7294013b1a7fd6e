/*
 * Serializes FeedackRequestBody as a JSON object of four required strings: subject, body,
 * appVersion and osVersion. The JSON key body is bound to the message property, so the wire uses
 * body while the code uses message. Parsing accepts the keys in any order, skips unknown ones, and
 * builds the result only after all four have been seen. Writing emits the keys in the order
 * listed.
 */
package com.peldalix.normezo.entity.http.request.feedback

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class FeedackRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<FeedackRequestBody>() {
    /**
     * Indexes follow this order, so 1 is the key body, not a key named message.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subject",
            "body",
            "appVersion",
            "osVersion")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "subject"
    )

    override fun fromJson(reader: JsonReader): FeedackRequestBody {
        var subject: String? = null
        var message: String? = null
        var appVersion: String? = null
        var osVersion: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> subject = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("subject", "subject", reader)
                // The error names both the property, message, and the JSON key, body, so a failure
                // on {"body":null} points at both.
                1 -> message = stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("message", "body", reader)
                2 -> appVersion = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("appVersion", "appVersion", reader)
                3 -> osVersion = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("osVersion", "osVersion", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in argument order, so a body lacking both subject and osVersion
        // reports subject.
        return FeedackRequestBody(subject
                ?: throw missingProperty("subject", "subject", reader),
                message ?: throw missingProperty("message", "body", reader),
                appVersion ?: throw missingProperty("appVersion", "appVersion", reader),
                osVersion ?: throw missingProperty("osVersion", "osVersion", reader))
    }

    override fun toJson(writer: JsonWriter, value: FeedackRequestBody?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subject")
        stringAdapter.toJson(writer, value.subject)
        // The message property goes out under the key body, matching what fromJson expects.
        writer.name("body")
        stringAdapter.toJson(writer, value.message)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("osVersion")
        stringAdapter.toJson(writer, value.osVersion)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FeedackRequestBody)"
}
