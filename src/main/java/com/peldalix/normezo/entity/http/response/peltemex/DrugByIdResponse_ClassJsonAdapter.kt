/*
 * Maps a DrugByIdResponse.Class to and from a JSON object holding an integer id and a string name.
 * fromJson reads the keys in any order into locals and builds Class after consuming the closing
 * brace. toJson emits id, then name.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Class
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugByIdResponse_ClassJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Class>() {

    /**
     * selectName returns 0 for id and 1 for name, and the when branches in fromJson rely on that
     * order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * A boxed Integer adapter, so a JSON null id reads as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(DrugByIdResponse.Class)"

    /**
     * Missing keys give null properties, unknown keys are skipped, and a duplicated key keeps its
     * last value.
     */
    override fun fromJson(reader: JsonReader): Class {
        reader.beginObject()

        var id: Int? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Class(
            id = id,
            name = name
        )
    }

    /**
     * Emits both keys in fixed order. How null values are rendered depends on the writer's
     * serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Class?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
