/*
 * Reads and writes Notes as a JSON object with the keys major and minor. One list-of-strings
 * adapter, created once from the given Moshi instance, handles both fields in each direction.
 * While reading, a prebuilt name table turns each key into an index.
 */
package com.peldalix.normezo.entity.http.version

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Notes>() {
    /**
     * The order here fixes the results of selectName: 0 is major, 1 is minor, and any other key
     * gives -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("major", "minor")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "major")

    /**
     * Keys missing from the input leave their field null, and a repeated key keeps the last value
     * read.
     */
    override fun fromJson(reader: JsonReader): Notes {
        var major: List<String>? = null

        var minor: List<String>? = null


        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> major = nullableListOfStringAdapter.fromJson(reader)
                1 -> minor = nullableListOfStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping both the name and the value moves the reader to the next key, so
                    // unknown fields are ignored.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Notes(
            major = major,
            minor = minor
        )
    }

    override fun toJson(writer: JsonWriter, value: Notes?) {
        // A null Notes is refused here, so a JSON null can only be written through a nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("major")
        nullableListOfStringAdapter.toJson(writer, value.major)
        writer.name("minor")
        nullableListOfStringAdapter.toJson(writer, value.minor)

        writer.endObject()
    }

    override fun toString(): String = buildString(36) {
        append("GeneratedJsonAdapter(").append("Notes").append(')')
    }
}
