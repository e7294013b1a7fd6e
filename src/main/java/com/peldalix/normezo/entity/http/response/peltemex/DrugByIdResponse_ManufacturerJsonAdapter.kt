/*
 * Converts the top-level manufacturer JSON object, holding an integer id and a string name, into
 * DrugByIdResponse.Manufacturer and back. Unrecognised keys are skipped, missing ones stay null,
 * and toJson always writes id then name.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Manufacturer JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_ManufacturerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrugByIdResponse.Manufacturer>() {

    /**
     * Entry 0 is id and entry 1 is name, matching the when branches in fromJson.
     */
    private val options = JsonReader.Options.of("id", "name")
    /**
     * The boxed Integer type keeps a missing id as null rather than 0.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugByIdResponse.Manufacturer {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A -1 result leaves the unknown name unread, so it is skipped before its
                    // value.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DrugByIdResponse.Manufacturer(id, name)
    }

    /**
     * The given manufacturer must not be null, or the NullPointerException below is thrown.
     */
    override fun toJson(writer: JsonWriter, manufacturer: DrugByIdResponse.Manufacturer?) {
        manufacturer?.let {
            writer.beginObject()
            writer.name("id")
            idAdapter.toJson(writer, it.id)
            writer.name("name")
            nameAdapter.toJson(writer, it.name)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String = "GeneratedJsonAdapter(DrugByIdResponse.Manufacturer)"
}
