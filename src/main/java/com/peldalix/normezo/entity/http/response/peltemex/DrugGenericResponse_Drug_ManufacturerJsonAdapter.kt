/*
 * Decodes and encodes a drug's manufacturer object as DrugGenericResponse.Drug.Manufacturer,
 * following the same id/name pattern as the distributor and importer adapters. It makes one loop
 * over the object's keys and stores each known key in a nullable local, then calls the constructor
 * once.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Drug_ManufacturerJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Drug.Manufacturer>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    /**
     * The id adapter is for the boxed Integer type, which keeps id nullable.
     */
    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugGenericResponse.Drug.Manufacturer {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns 0 or 1 for the two known keys and -1 for any other key, which is then
            // skipped along with its value.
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
        return DrugGenericResponse.Drug.Manufacturer(
                id = id,
                name = name)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse.Drug.Manufacturer?) {
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Emits id and then name, and both keys are always present.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse.Drug.Manufacturer)"
    }
}
