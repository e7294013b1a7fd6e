/*
 * Reads and writes the moduleEntry object nested in DradeRiaResponse points, which holds one
 * optional id. fromJson keeps the last id seen and skips other keys, so {} yields ModuleEntry(id =
 * null). toJson writes the id name and value back.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class DradeRiaResponse_DradeRiaData_Points_ModuleEntryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DradeRiaResponse.DradeRiaData.Points.ModuleEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Boxed Integer lookup, so unlike CpdModuleItemResponse_GroupJsonAdapter, a null or missing id
     * is accepted rather than failing.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(DradeRiaResponse.DradeRiaData.Points.ModuleEntry)"

    override fun fromJson(reader: JsonReader): DradeRiaResponse.DradeRiaData.Points.ModuleEntry {
        var id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)

                -1 -> {
                    // Unmatched names stay unconsumed after selectName, so skipName runs first.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DradeRiaResponse.DradeRiaData.Points.ModuleEntry(id = id)
    }

    override fun toJson(
        writer: JsonWriter,
        value: DradeRiaResponse.DradeRiaData.Points.ModuleEntry?,
    ) {
        // A null root is rejected; wrap this adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
