/*
 * Converts AccessCode to and from a JSON object with the keys maxLength, minLength and
 * placeHolder. toJson always writes all three keys in that fixed order. fromJson accepts them in
 * any order and collects each one into a nullable local. It builds the AccessCode only after the
 * object has closed and all three keys are present. One Int adapter serves both length keys and
 * one String adapter serves the placeholder, all taken from the Moshi instance passed in.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class AccessCodeJsonAdapter(moshi: Moshi) : JsonAdapter<AccessCode>() {
    /**
     * selectName returns a key's index in this list, so cases 0, 1 and 2 in fromJson must stay in
     * step with this order.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("maxLength", "minLength", "placeHolder")
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "maxLength")
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "placeHolder")

    override fun toJson(writer: JsonWriter, value: AccessCode?) {
        // A null AccessCode is rejected outright; wrapping the adapter with nullSafe() writes JSON
        // null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("maxLength")
        intAdapter.toJson(writer, value.maxLength)
        writer.name("minLength")
        intAdapter.toJson(writer, value.minLength)
        writer.name("placeHolder")
        stringAdapter.toJson(writer, value.placeHolder)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AccessCode)"
    }

    override fun fromJson(reader: JsonReader): AccessCode {
        var maxLength: Int? = null
        var minLength: Int? = null
        var placeHolder: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"minLength":4,"maxLength":6,"placeHolder":"x","hint":1}, selectName yields 1,
            // 0, 2 and then -1, giving AccessCode(6, 4, "x"). A repeated key overwrites the
            // earlier value.
            when (reader.selectName(options)) {
                0 -> {
                    maxLength = intAdapter.fromJson(reader)
                    if (maxLength == null) {
                        throw Util.unexpectedNull("maxLength", "maxLength", reader)
                    }
                }
                1 -> {
                    minLength = intAdapter.fromJson(reader)
                    if (minLength == null) {
                        throw Util.unexpectedNull("minLength", "minLength", reader)
                    }
                }
                2 -> {
                    placeHolder = stringAdapter.fromJson(reader)
                    if (placeHolder == null) {
                        throw Util.unexpectedNull("placeHolder", "placeHolder", reader)
                    }
                }
                -1 -> {
                    // selectName leaves an unmatched name unread, so the name is skipped first and
                    // skipValue then drops its whole value, nested or not.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An absent key throws a missing-property error naming the key and the reader's path; for
        // {} the maxLength check fails first.
        return AccessCode(
            maxLength ?: throw Util.missingProperty("maxLength", "maxLength", reader),
            minLength ?: throw Util.missingProperty("minLength", "minLength", reader),
            placeHolder ?: throw Util.missingProperty("placeHolder", "placeHolder", reader)
        )
    }
}
