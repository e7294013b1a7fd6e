/*
 * Converts GetUserOrganizationsResponse to and from JSON with a single key, items, which is
 * required and must not be null. Elements are read by Moshi's adapter for
 * GetUserOrganizationsResponse.Item. Unlike the other organization adapters, this one has no
 * default to fall back on, so a missing or null items makes reading fail.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

public class GetUserOrganizationsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetUserOrganizationsResponse>() {
    private val options: Options = Options.of("items")

    /**
     * Declared with a non-null List type, so a null result from the delegate is handled explicitly
     * in fromJson rather than stored.
     */
    private val itemsAdapter: JsonAdapter<List<GetUserOrganizationsResponse.Item>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            GetUserOrganizationsResponse.Item::class.java), emptySet(), "items")

    public override fun toString(): String =
            buildString(53) { append("GeneratedJsonAdapter(").append("GetUserOrganizationsResponse").append(')') }

    public override fun fromJson(reader: JsonReader): GetUserOrganizationsResponse {
        var items: List<GetUserOrganizationsResponse.Item>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit "items": null throws at once, through the exception built by
                // unexpectedNull and naming the property and the JSON path. A missing key is
                // handled separately after the loop.
                0 -> items = itemsAdapter.fromJson(reader) ?: throw
                    unexpectedNull("items", "items", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Reached with items still null only when the key never appeared. For example, {} throws
        // the exception built by missingProperty, so a response object is never built without a
        // list.
        return GetUserOrganizationsResponse(
            items = items ?: throw missingProperty("items", "items", reader)
        )
    }

    public override fun toJson(writer: JsonWriter, `value`: GetUserOrganizationsResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }
}
