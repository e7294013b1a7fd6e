/*
 * Converts a module's Points object to and from JSON through one key, "items", whose value goes to
 * the adapter Moshi supplies for Items. Reading keeps the value in a local and builds Points only
 * after the object closes, so {} gives Points(null). Writing always emits the key and passes the
 * value to the same adapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleResponse_CpdModuleData_PointsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleResponse.CpdModuleData.Points>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    private val itemsAdapter: JsonAdapter<CpdModuleResponse.CpdModuleData.Points.Items> = moshi.adapter(
        CpdModuleResponse.CpdModuleData.Points.Items::class.java, emptySet(), "items",
    )

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData.Points {
        var items: CpdModuleResponse.CpdModuleData.Points.Items? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> items = itemsAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown name, so both the name
                    // and its value must be skipped to keep the reader aligned, e.g. for
                    // "extra":[1,2].
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleResponse.CpdModuleData.Points(items)
    }

    override fun toJson(writer: JsonWriter, points: CpdModuleResponse.CpdModuleData.Points?) {
        if (points == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, points.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData.Points)"
}
