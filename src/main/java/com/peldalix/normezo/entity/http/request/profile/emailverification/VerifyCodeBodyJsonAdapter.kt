/*
 * Reads and writes the verification-code request body as a JSON object with one required string,
 * code. fromJson ignores unknown keys and rejects a null or absent code. toJson always emits
 * exactly one name and value pair.
 */
package com.peldalix.normezo.entity.http.request.profile.emailverification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class VerifyCodeBodyJsonAdapter(moshi: Moshi) : JsonAdapter<VerifyCodeBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("code")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "code")

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "VerifyCodeBody" + ")"
    }

    override fun fromJson(reader: JsonReader): VerifyCodeBody {
        var code: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the current key is not code, so both the key and its value are skipped. For
            // example, {"code":"x","extra":[1,2]} yields a body with code "x".
            when (reader.selectName(this.options)) {
                // A present but null code is rejected here. An absent code gets past the loop and
                // fails at construction below.
                0 -> code = this.stringAdapter.fromJson(reader)
                    ?: throw unexpectedNull("code", "code", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // code is still null here only if the key never appeared, because an explicit null has
        // already thrown inside the loop.
        return VerifyCodeBody(
            code = code ?: throw missingProperty("code", "code", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: VerifyCodeBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        stringAdapter.toJson(writer, value_.code)
        writer.endObject()
    }
}
