/*
 * Converts between a ChangePasswordResponse and a JSON object with one required boolean, success.
 * Reading ignores unknown keys and fails unless success appears with a non-null value; writing
 * emits that single key. Unlike the two reset responses, success has no default here, so an absent
 * key is an error.
 */
package com.peldalix.normezo.entity.http.response.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ChangePasswordResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ChangePasswordResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("success")
    @JvmField
    val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "success")

    override fun fromJson(reader: JsonReader): ChangePasswordResponse {
        var success: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    success =
                        booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "success",
                            "success",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // Both failure cases end in a JsonDataException: a null value inside the loop, or an
        // absent key here.
        return ChangePasswordResponse(
            success = success ?: throw Util.missingProperty("success", "success", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: ChangePasswordResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        booleanAdapter.toJson(writer, value_.success)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ChangePasswordResponse)"
}
