/*
 * Converts the request body that holds a single requestStatus string to and from a JSON object
 * with Moshi. fromJson reads the object key by key, keeps the requestStatus value, skips every
 * other key and then builds the body. toJson writes that one field back through the same String
 * delegate.
 */
package com.peldalix.normezo.entity.http.request.profile.discussionrequest

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ApproveRejectBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ApproveRejectBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("requestStatus")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "requestStatus")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "ApproveRejectBody" + ")"
    }

    override fun fromJson(reader: JsonReader): ApproveRejectBody {
        var requestStatus: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns 0 for requestStatus and -1 for any other key. On -1 the name has
            // not been consumed yet, so skipName must run before skipValue. If the key repeats,
            // the later value overwrites the earlier one.
            when (reader.selectName(this.options)) {
                // An explicit JSON null fails here with unexpectedNull. A key that never appears
                // is caught only after endObject by missingProperty, so the two cases give
                // different errors.
                0 -> requestStatus = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("requestStatus", "requestStatus", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ApproveRejectBody(
            requestStatus = requestStatus ?: throw missingProperty(
                "requestStatus",
                "requestStatus",
                reader
            )
        )
    }

    override fun toJson(writer: JsonWriter, value_: ApproveRejectBody?) {
        // A null body throws instead of writing JSON null, so callers that need null support wrap
        // this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("requestStatus")
        stringAdapter.toJson(writer, value_.requestStatus)
        writer.endObject()
    }
}
