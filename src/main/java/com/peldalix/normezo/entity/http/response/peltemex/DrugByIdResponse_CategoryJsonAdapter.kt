/*
 * Maps a DrugByIdResponse.Category to and from a JSON object with an integer id and a string name.
 * fromJson collects the two values, skips unknown keys and builds the Category once the object
 * ends. toJson writes id and name in that order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Category
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugByIdResponse_CategoryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Category>() {

    /**
     * Index 0 is id and index 1 is name, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * The boxed Integer type lets a JSON null or an absent id become null rather than fail.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(DrugByIdResponse.Category)"

    /**
     * If a key is missing its property stays null, and if a key repeats the later value replaces
     * the earlier one.
     */
    override fun fromJson(reader: JsonReader): Category {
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
        return Category(
            id = id,
            name = name
        )
    }

    /**
     * Both keys are written even when null. The writer's serializeNulls setting decides whether
     * null entries survive in the output.
     */
    override fun toJson(writer: JsonWriter, value_: Category?) {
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
