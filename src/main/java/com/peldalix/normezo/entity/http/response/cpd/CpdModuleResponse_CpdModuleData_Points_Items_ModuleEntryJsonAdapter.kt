/*
 * Reads and writes the module entry nested in Items, an object whose only recognised key is "id",
 * mapped through the boxed Integer adapter. Unknown keys are skipped, and a missing id leaves
 * ModuleEntry(null). Writing always emits the "id" key.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleResponse_CpdModuleData_Points_Items_ModuleEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry {
        var id: Int? = null

        // Any token other than an object start, such as a bare id number, fails here.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                -1 -> {
                    // Example: {"name":"x","id":5} skips "name" with its value and reads id 5, so
                    // the order of keys in the input does not matter.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry(id)
    }

    override fun toJson(
        writer: JsonWriter,
        entry: CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry?,
    ) {
        if (entry == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, entry.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData.Points.Items.ModuleEntry)"
}
