/*
 * Converts a DeleteReactionResponse to and from a JSON object whose single key, success, is a
 * required boolean. Unknown keys are skipped while reading. A null or missing success makes the
 * parse fail, and writing always emits just that one key.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class DeleteReactionResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DeleteReactionResponse>() {
    @JvmField val options = JsonReader.Options.of("success")
    /**
     * In Kotlin, Boolean::class.java is the primitive boolean class, so this adapter handles plain
     * true and false values. Any null result still meets the unexpectedNull check in fromJson.
     */
    @JvmField val successAdapter = moshi.adapter<Boolean>(Boolean::class.java,
        emptySet(), "success")

    public override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("DeleteReactionResponse").append(')')
    }

    public override fun fromJson(reader: JsonReader): DeleteReactionResponse = reader.run {
        var successValue: Boolean? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> successValue = successAdapter.fromJson(this) ?: throw unexpectedNull("success",
                    "success", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        DeleteReactionResponse(
            success = successValue ?: throw missingProperty("success", "success", this)
        )
    }

    /**
     * Emits an object whose only key is success, holding the given value. A null response object
     * is refused outright.
     */
    public override fun toJson(writer: JsonWriter, value_: DeleteReactionResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value_.success)
        writer.endObject()
    }
}
