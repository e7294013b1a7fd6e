/*
 * Reads and writes a user reference as a JSON object with one required integer key, id; other keys
 * are skipped when reading and never written.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateProfileResponse_UserJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProfileResponse.User>() {
    private val options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(CreateProfileResponse.User)"

    override fun fromJson(reader: JsonReader): CreateProfileResponse.User {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A null id throws immediately, and a repeated id keeps the last value read.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    // An unknown key's value is skipped whole, even when it is a nested object.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without any id key, construction fails here with a JsonDataException naming id.
        return CreateProfileResponse.User(id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateProfileResponse.User?) {
        // Call through nullSafe() to write a null user.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
