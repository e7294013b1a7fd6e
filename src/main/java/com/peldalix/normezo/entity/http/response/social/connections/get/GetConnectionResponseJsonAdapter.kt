/*
 * Parses a connections listing, a JSON object whose required "items" array holds User entries,
 * into GetConnectionResponse and writes it back. The list adapter comes from Moshi for List<User>,
 * so each element goes through whatever adapter Moshi resolves for User. fromJson fails unless
 * "items" is present and not null.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetConnectionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetConnectionResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi picks a User adapter for each
     * element instead of treating the list as raw.
     */
    private val itemsAdapter: JsonAdapter<List<User>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, User::class.java),
        emptySet(),
        "items"
    )

    override fun fromJson(
        reader: JsonReader
    ): GetConnectionResponse {
        var items: List<User>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 ->
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetConnectionResponse(
            items = items ?: throw Util.missingProperty("items", "items", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: GetConnectionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = buildString(46) {
            append("GeneratedJsonAdapter(").append("GetConnectionResponse").append(')')
        }
}
