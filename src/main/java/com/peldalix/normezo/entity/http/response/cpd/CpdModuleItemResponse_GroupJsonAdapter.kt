/*
 * Maps the group object of a module item to Group, whose only property is an id that must be
 * present. fromJson loops over the keys, stores id and skips the rest, then builds Group after
 * endObject. toJson writes the single id back.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

@OptIn(ExperimentalStdlibApi::class)
class CpdModuleItemResponse_GroupJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleItemResponse.Group>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * Primitive int lookup, matching the non-null Group.id.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.Group)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.Group {
        var id: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null read is turned into a JsonDataException that names id and the reader
                    // path.
                    id =
                        intAdapter.fromJson(reader)
                            ?: throw unexpectedNull("id", "id", reader)
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {}, or one with only other keys such as {"name":"x"}, throws
        // missingProperty here. When id is repeated, the last value wins.
        return CpdModuleItemResponse.Group(
            id = id ?: throw missingProperty("id", "id", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CpdModuleItemResponse.Group?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.endObject()
    }
}
