/*
 * Reads and writes a CpdDetailResponse.Data.Points.DataPoint.ModuleEntry as a JSON object with a
 * single id key. It uses a boxed Int adapter that it gets from Moshi at construction. fromJson
 * keeps only id and discards any other key, and toJson writes just id.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdDetailResponse_Data_Points_DataPoint_ModuleEntryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CpdDetailResponse.Data.Points.DataPoint.ModuleEntry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "id"
    )

    override fun fromJson(reader: JsonReader): CpdDetailResponse.Data.Points.DataPoint.ModuleEntry {
        // id stays null if the object has no id key. With {"id": 4, "id": 9} the later value 9 is
        // kept, because each match reassigns it.
        var id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CpdDetailResponse.Data.Points.DataPoint.ModuleEntry(id = id)
    }

    override fun toJson(
        writer: JsonWriter,
        entry: CpdDetailResponse.Data.Points.DataPoint.ModuleEntry?
    ) {
        // A null entry throws instead of being written; wrap the adapter with nullSafe() to allow
        // null.
        if (entry == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, entry.id)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(CpdDetailResponse.Data.Points.DataPoint.ModuleEntry)"
}
