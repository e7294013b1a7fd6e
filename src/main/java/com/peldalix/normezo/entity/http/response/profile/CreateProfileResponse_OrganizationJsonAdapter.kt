/*
 * Reads and writes an organization reference as a JSON object with one required integer key, id,
 * skipping unknown keys on reading and writing only id.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CreateProfileResponse_OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProfileResponse.Organization>() {
    private val options = JsonReader.Options.of("id")

    /**
     * Reads through nextInt, so {"id": 7} gives 7, while {"id": 7.5} or a value above
     * Int.MAX_VALUE fails rather than being rounded.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(CreateProfileResponse.Organization)"

    override fun fromJson(reader: JsonReader): CreateProfileResponse.Organization {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An object such as {"name": "x"} passes the loop because name is skipped, then fails here
        // because id never arrived.
        return CreateProfileResponse.Organization(id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateProfileResponse.Organization?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
