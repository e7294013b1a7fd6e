/*
 * Converts the top-level JSON object, whose "data" key holds an array of
 * CpdModuleResponse.CpdModuleData, into CpdModuleResponse and back. The list adapter is built once
 * for the parameterized List type and hands each element to the element type's adapter. "data" is
 * required and must be non-null.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CpdModuleResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CpdModuleResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * newParameterizedType keeps the element type, so each array item is read as CpdModuleData and
     * not as an untyped map.
     */
    private val listAdapter: JsonAdapter<List<CpdModuleResponse.CpdModuleData>> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
        CpdModuleResponse.CpdModuleData::class.java), emptySet(), "data")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse)"

    override fun fromJson(reader: JsonReader): CpdModuleResponse {
        reader.beginObject()
        var data: List<CpdModuleResponse.CpdModuleData>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for "data" fails immediately. The first argument is the name shown
                // in the exception message; the second is the JSON key.
                0 -> data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Without a "data" key the object is rejected after being fully read, while {"data":[]}
        // succeeds with an empty list.
        return CpdModuleResponse(
                data ?: throw Util.missingProperty("data_", "data", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
