/*
 * Converts ReportBody, which carries a single required message string, between JSON and objects.
 * Unknown keys are skipped on read, a missing or null message throws, and writing always emits one
 * message entry.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReportBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ReportBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("message")

    /**
     * The only field adapter, resolved once from the given Moshi instance.
     */
    private val messageAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "message"
    )

    /**
     * Example: {"message":"spam"} returns ReportBody("spam"), while {"message":null} fails at once
     * with unexpectedNull rather than after the object ends.
     */
    override fun fromJson(reader: JsonReader): ReportBody {
        reader.beginObject()
        var message: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> message =
                    this.messageAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
            }
        }
        reader.endObject()
        return ReportBody(
            message = message ?: throw Util.missingProperty("message", "message", reader)
        )
    }

    /**
     * Null input throws instead of producing JSON null; wrap with nullSafe to write nullable
     * values.
     */
    override fun toJson(writer: JsonWriter, value_: ReportBody?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("message")
        this.messageAdapter.toJson(writer, value_.message)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(30)
        sb.append("GeneratedJsonAdapter(")
        sb.append("ReportBody")
        sb.append(')')
        return sb.toString()
    }
}
