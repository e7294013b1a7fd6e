/*
 * Converts between a JSON object holding one required integer "id" and
 * CpdModuleItemResponse.Points.Items.ModuleEntry, failing when that key is missing or null.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CpdModuleItemResponse_Points_Items_ModuleEntryJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdModuleItemResponse.Points.Items.ModuleEntry>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Primitive int adapter, so a JSON null on this key fails rather than being stored.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.Points.Items.ModuleEntry)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.Points.Items.ModuleEntry {
        reader.beginObject()
        var id: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here raises a JsonDataException naming "id" at once, instead of
                // leaving the slot empty.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "id" never appeared, the slot is still null and missingProperty raises a
        // JsonDataException after the whole object has been consumed. So {} fails, while
        // {"id":7,"x":1} gives ModuleEntry(7).
        return CpdModuleItemResponse.Points.Items.ModuleEntry(
                id ?: throw Util.missingProperty("id", "id", reader)
               )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleItemResponse.Points.Items.ModuleEntry?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
