/*
 * Reads and writes the points object of a module item, which wraps a nullable list of
 * Points.Items. A single list adapter handles the array in both directions and hands each element
 * to whatever adapter Moshi resolves for Items. This class handles only the surrounding object and
 * its one key.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@OptIn(ExperimentalStdlibApi::class)
class CpdModuleItemResponse_PointsJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleItemResponse.Points>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Built from the parameterized List<Items> type so that Moshi returns a collection adapter
     * rather than one for a single item.
     */
    private val itemsListAdapter: JsonAdapter<List<CpdModuleItemResponse.Points.Items>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                CpdModuleItemResponse.Points.Items::class.java,
            ),
            emptySet(),
            "items",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.Points)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.Points {
        // Stays null when the key is absent, so callers can tell a missing items key apart from an
        // empty array, which becomes an empty list.
        var items: List<CpdModuleItemResponse.Points.Items>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    items =
                        itemsListAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown names stay unconsumed after selectName, so they are skipped before
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleItemResponse.Points(
            items = items,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: CpdModuleItemResponse.Points?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsListAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
