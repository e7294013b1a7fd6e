/*
 * Maps the Generic object nested in DrugByIdResponse.Form to and from JSON with an integer id and
 * three strings: name, country and locale. fromJson reads the keys in any order into locals, then
 * builds Generic. toJson writes all four keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugByIdResponse.Form.Generic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugByIdResponse_Form_GenericJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Generic>() {

    /**
     * selectName returns 0 for id, 1 for name, 2 for country and 3 for locale, and those indices
     * must match the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name",
        "country", "locale")

    /**
     * The boxed Integer type lets a JSON null id read as null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * This single String adapter also handles country and locale, despite being labelled with
     * name.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form.Generic)"
    }

    /**
     * Any key that is absent or null leaves its property null. Unknown keys are skipped, and a
     * duplicated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): Generic {
        reader.beginObject()

        var id: Int? = null
        var name: String? = null
        var country: String? = null
        var locale: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableIntAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> country = nullableStringAdapter.fromJson(reader)
                3 -> locale = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        return Generic(
            id = id,
            name = name,
            country = country,
            locale = locale
        )
    }

    /**
     * Emits id, name, country and locale on every call. Whether null values appear is left to the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Generic?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("country")
        nullableStringAdapter.toJson(writer, value_.country)
        writer.name("locale")
        nullableStringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }
}
