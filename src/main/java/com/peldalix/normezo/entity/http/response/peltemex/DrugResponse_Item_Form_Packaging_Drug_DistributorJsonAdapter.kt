/*
 * Maps the distributor nested inside a Drug to and from a JSON object holding an integer "id" and
 * a string "name". Its shape and logic match the adapters for Manufacturer, Importer and the
 * item-level Distributor.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_Form_Packaging_Drug_DistributorJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Form.Packaging.Drug.Distributor>() {
    private val options = Options.of("id", "name")

    private val idAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "id")

    private val nameAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): DrugResponse.Item.Form.Packaging.Drug.Distributor {
        var id: Int? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                -1 -> {
                    // Extra keys are skipped with their values, so added fields in the input do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key leaves its value null, so with {"name":"X"} the result has id null and
        // name "X".
        return DrugResponse.Item.Form.Packaging.Drug.Distributor(id, name)
    }

    override fun toJson(writer: JsonWriter, nullableValue_: DrugResponse.Item.Form.Packaging.Drug.Distributor?) {
        // Keys are written as id then name, and a null Distributor is rejected with
        // NullPointerException.
        val value_ = nullableValue_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugResponse.Item.Form.Packaging.Drug.Distributor)"
    }
}
