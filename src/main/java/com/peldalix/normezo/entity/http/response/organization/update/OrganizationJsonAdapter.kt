/*
 * Converts between an Organization and a JSON object holding one required integer, id. Unknown
 * keys are skipped while reading, the object is built only once its closing brace is consumed, and
 * writing emits just the id key.
 */
package com.peldalix.normezo.entity.http.response.organization.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class OrganizationJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Organization>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("id")
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): Organization {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader
                        )
                }
            }
        }
        reader.endObject()
        // If id never appeared, this throws. With duplicates the last id read wins, e.g.
        // {"id":3,"id":7} gives an Organization with id 7.
        return Organization(
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: Organization?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Organization)"
}
