/*
 * Maps a JSON object with an optional integer "id" to Connection and back. fromJson reads the
 * object in one pass and ignores other names, and toJson writes only the id.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ConnectionJsonAdapter(moshi: Moshi) : JsonAdapter<Connection>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * The boxed Int type gives a nullable adapter, so both "id": null and an absent "id" leave id
     * as null instead of failing.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(
        reader: JsonReader
    ): Connection {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Connection(
            id = id
        )
    }

    /**
     * Passing a null Connection throws, so callers that need JSON null output must wrap this
     * adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: Connection?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
            append("GeneratedJsonAdapter(").append("Connection").append(')')
        }
}
