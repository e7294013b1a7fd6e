/*
 * Reads and writes the {id, name} objects of a generic's class list as DrugGenericResponse.Classe,
 * using the same loop as the top-level adapter. Known keys go to a boxed Integer or String
 * adapter, unknown keys are skipped, and missing keys leave null.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_ClasseJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Classe>() {
    /**
     * "id" is index 0 and "name" is index 1 in the when of fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugGenericResponse.Classe {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 means the key is not in options and its name is still unread, so both skipName
            // and skipValue are needed to move past it.
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrugGenericResponse.Classe(
                id = id,
                name = name)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse.Classe?) {
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both keys are always emitted, in the order id then name.
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse.Classe)"
    }
}
