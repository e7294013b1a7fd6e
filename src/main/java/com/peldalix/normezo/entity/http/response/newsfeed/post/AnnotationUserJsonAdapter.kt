/*
 * Converts between a JSON object and AnnotationUser, which carries a single integer id. fromJson
 * walks the object once, matches keys against a prebuilt option table and skips unknown keys. It
 * fails if id is null or never appears. toJson writes the one id field back.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util

class AnnotationUserJsonAdapter(moshi: Moshi) : JsonAdapter<AnnotationUser>() {

    private val options = JsonReader.Options.of("id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")



    override fun fromJson(reader: JsonReader): AnnotationUser {
        var id: Int? = null
        reader.beginObject()

        while (reader.hasNext()) {
            // selectName returns the index of the matching key in options, or -1 for an unlisted
            // key; that key and its value are both skipped so the reader stays aligned on the next
            // name.
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

            }
        }
        reader.endObject()
        // Reached only when the object had no id key at all; a present but null id has already
        // thrown inside the loop, so the two cases raise different errors.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }
        return AnnotationUser(
            id
        )
    }

    override fun toJson(writer: JsonWriter, value_: AnnotationUser?) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        writer.beginObject()
        writer.name("id")
        this.intAdapter.toJson(writer, value_.id)

        writer.endObject()

    }

    override fun toString() = "GeneratedJsonAdapter(AnnotationUser)"
}
