/*
 * Converts between a JSON object carrying a required integer "id" and
 * CpdModuleResponse.CpdModuleData.Group, rejecting input where "id" is absent or null.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class CpdModuleResponse_CpdModuleData_GroupJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdModuleResponse.CpdModuleData.Group>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Primitive int adapter; the checks in fromJson turn a null "id" into a JsonDataException that
     * names the key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
        emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData.Group)"

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData.Group {
        reader.beginObject()
        var id: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // {"id":null} fails here, before the rest of the object is read.
                0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing "id" is detected only after endObject, so {"name":"x"} is fully consumed and
        // then rejected, while {"id":2} gives Group(2).
        return CpdModuleResponse.CpdModuleData.Group(
                id ?: throw Util.missingProperty("id", "id", reader)
                )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleResponse.CpdModuleData.Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
