/*
 * Converts a Distributor between a JSON object with "id" and "name" keys and the model type.
 * Reading matches each key against a prebuilt option list and routes the value to a per-type
 * adapter obtained once from Moshi in the constructor. Writing emits both keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_DistributorJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Distributor>() {
    /**
     * Positions here are the indices selectName returns: "id" is 0 and "name" is 1.
     */
    private val options = Options.of("id", "name")

    private val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugResponse.Item.Distributor {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> id = this.idAdapter.fromJson(reader)
                1 -> name = this.nameAdapter.fromJson(reader)
                -1 -> {
                    // An unmatched key yields -1, and both the name and its whole value, nested or
                    // not, are skipped so the loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DrugResponse.Item.Distributor(id, name)
    }

    override fun toJson(writer: JsonWriter, nullableValue_: DrugResponse.Item.Distributor?) {
        val value_ = nullableValue_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value_.id)
        writer.name("name")
        this.nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugResponse.Item.Distributor)"
    }
}
