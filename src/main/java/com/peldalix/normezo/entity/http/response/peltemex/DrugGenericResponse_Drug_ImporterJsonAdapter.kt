/*
 * Turns a drug's importer object into DrugGenericResponse.Drug.Importer and back. The object has
 * only id and name, which are read in one pass, and unrecognised keys are passed over.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Drug_ImporterJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Drug.Importer>() {
    /**
     * Index 0 is "id" and index 1 is "name", matching the branches in fromJson.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugGenericResponse.Drug.Importer {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A -1 leaves the unmatched name pending, so skipName runs first to consume the key
            // and skipValue then consumes its value, whether that value is nested or not.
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
        // Keys absent from the JSON leave id or name null here.
        return DrugGenericResponse.Drug.Importer(
                id = id,
                name = name)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse.Drug.Importer?) {
        // Writing a null Importer throws. Wrapping the adapter with nullSafe() is the way to allow
        // null.
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse.Drug.Importer)"
    }
}
