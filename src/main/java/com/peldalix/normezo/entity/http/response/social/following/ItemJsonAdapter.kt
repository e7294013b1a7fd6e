/*
 * Reads and writes an Item as a JSON object whose only required key is "id", an Int decoded
 * through Moshi's Int adapter. Any other keys are skipped and dropped, so toJson emits just the
 * id.
 */
package com.peldalix.normezo.entity.http.response.social.following

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class ItemJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Item>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id")
    /**
     * A non-null Int adapter, so a JSON null for "id" yields null here and triggers unexpectedNull
     * below.
     */
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")
    override fun fromJson(reader: JsonReader): Item {
        var id: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val _name = reader.selectName(options)
            when (_name) {
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {} fails here with missingProperty, while {"id": null} has already failed in the loop
        // with unexpectedNull.
        return Item(
            id = id ?: throw missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, item: Item?) {
        if (item == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, item.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Item)"
}
