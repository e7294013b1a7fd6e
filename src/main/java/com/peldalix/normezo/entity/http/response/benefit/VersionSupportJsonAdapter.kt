/*
 * Reads and writes VersionSupport, a JSON object with two required string keys, android and ios.
 * Unlike the other adapters here, fromJson rejects input that leaves either value null, so any
 * VersionSupport it returns has both strings set.
 */
package com.peldalix.normezo.entity.http.response.benefit

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class VersionSupportJsonAdapter(
    moshi: Moshi
) : JsonAdapter<VersionSupport>() {
    private val fieldOptions: Options = Options.of("android", "ios")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "android")

    public override fun toString(): String = "GeneratedJsonAdapter(VersionSupport)"

    public override fun fromJson(reader: JsonReader): VersionSupport {
        var android: String? = null
        var ios: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(fieldOptions)) {
                // A key present with a JSON null fails right here through Util.unexpectedNull,
                // which names the key and the reader's path in the exception.
                0 -> android = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("android", "android", reader)
                1 -> ios = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ios", "ios", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Absent keys are caught only after the whole object has been read, so {"android":"x"}
        // fails here with Util.missingProperty for ios.
        return VersionSupport(
            android = android ?: throw Util.missingProperty("android", "android", reader),
            ios = ios ?: throw Util.missingProperty("ios", "ios", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, value_: VersionSupport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("android")
        stringAdapter.toJson(writer, value_.android)
        writer.name("ios")
        stringAdapter.toJson(writer, value_.ios)
        writer.endObject()
    }
}
