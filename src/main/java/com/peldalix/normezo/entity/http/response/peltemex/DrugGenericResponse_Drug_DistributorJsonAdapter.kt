/*
 * Converts a drug's distributor object, with keys id and name, to
 * DrugGenericResponse.Drug.Distributor and back. Known keys are read into locals, and the object
 * is built only after the closing brace has been consumed.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Drug_DistributorJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Drug.Distributor>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * Boxed Integer adapter, so a JSON null id reads back as null.
     */
    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugGenericResponse.Drug.Distributor {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unknown key returns -1, and both its name and its value are skipped. A key seen
            // twice keeps its last value.
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Built after endObject, so a missing key gives a null field.
        return DrugGenericResponse.Drug.Distributor(
                id = id,
                name = name)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse.Drug.Distributor?) {
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes both keys even when they are null, in the order id, name.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse.Drug.Distributor)"
    }
}
