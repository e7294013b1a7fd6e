/*
 * Hand-written Moshi adapter that maps CreateOrganizationBatchResponse to and from a JSON object
 * with the single key "data". The list itself is handled by a Moshi adapter for List of Data.
 * fromJson ignores any other keys, and toJson writes the "data" key even when the list is null.
 */
package com.peldalix.normezo.entity.http.response.organization.add

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreateOrganizationBatchResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateOrganizationBatchResponse>() {
    /**
     * The position in this list is the index that selectName returns, so index 0 means "data".
     * Adding names here changes which when branch each key reaches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    private val nullableListOfDataAdapter: JsonAdapter<List<CreateOrganizationBatchResponse.Data?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CreateOrganizationBatchResponse.Data::class.java),
            emptySet(), "data")

    override fun fromJson(reader: JsonReader): CreateOrganizationBatchResponse {
        // Stays null if the key is absent. If "data" appears more than once, the last value read
        // wins.
        var `data`: List<CreateOrganizationBatchResponse.Data?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> `data` = nullableListOfDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CreateOrganizationBatchResponse(
            `data` = `data`
        )
    }

    override fun toJson(writer: JsonWriter, _value: CreateOrganizationBatchResponse?) {
        if (_value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // A null list is passed straight to the list adapter, which decides how null is written.
        nullableListOfDataAdapter.toJson(writer, _value.`data`)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CreateOrganizationBatchResponse)"
}
