/*
 * Converts the JSON body of a connection-delete reply, an object with one required boolean
 * "success", to and from DeleteConnectionResponse. fromJson walks the object once, keeps only the
 * value under "success" and skips every other name, then builds the response. toJson writes that
 * single field back.
 */
package com.peldalix.normezo.entity.http.response.social.connections.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class DeleteConnectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteConnectionResponse>() {
    /**
     * selectName below returns 0 for "success" and -1 for any other name.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("success")

    private val successAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    override fun fromJson(
        reader: JsonReader
    ): DeleteConnectionResponse {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "success" is rejected with an error rather than stored; if the
                // key appears twice, the later value wins.
                0 ->
                    success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // This runs only after the whole object is consumed, so {"other":1} fails here with
        // missingProperty, while {"success":false} yields success = false.
        return DeleteConnectionResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteConnectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.endObject()
    }

    override fun toString(): String = buildString(48) {
            append("GeneratedJsonAdapter(").append("DeleteConnectionResponse").append(')')
        }
}
