/*
 * Parses and writes the feedback reply, a JSON object whose only recognised key is "success". A
 * missing or null success, or an object holding only unknown keys, produces FeedbackResponse with
 * success null, so null is a possible result besides true and false.
 */
package com.peldalix.normezo.entity.http.response.support

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class FeedbackResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<FeedbackResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success")
    /**
     * The boxed Boolean type lets a JSON null come back as null instead of failing.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "success")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): FeedbackResponse {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated success key overwrites the earlier value.
                    success = booleanAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return FeedbackResponse(
            success = success,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: FeedbackResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        // A null success is passed on as it is and is never turned into false.
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("FeedbackResponse").append(')')
        }
}
