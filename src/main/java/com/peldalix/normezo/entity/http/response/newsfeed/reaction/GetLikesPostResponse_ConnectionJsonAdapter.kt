/*
 * Converts GetLikesPostResponse.Connection to and from a JSON object with a single optional
 * integer key, id. A null or missing id yields a Connection whose id is null, and any other key is
 * skipped.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetLikesPostResponse.Connection
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class GetLikesPostResponse_ConnectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Connection>() {
    @JvmField val options = JsonReader.Options.of("id")
    /**
     * javaObjectType selects the boxed Integer type, in line with id being nullable.
     */
    @JvmField val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "id")

    public override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("GetLikesPostResponse.Connection").append(')')
    }

    public override fun fromJson(reader: JsonReader): Connection = reader.run {
        var idValue: Int? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> idValue = intAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        Connection(
            id = idValue
        )
    }

    /**
     * Writes the id key even when it is null, and leaves null handling to intAdapter.
     */
    public override fun toJson(writer: JsonWriter, value_: Connection?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
