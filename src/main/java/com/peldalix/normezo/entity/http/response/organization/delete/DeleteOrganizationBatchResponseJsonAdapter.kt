/*
 * Turns the JSON object of a batch delete reply into a DeleteOrganizationBatchResponse and back.
 * The only key read or written is "data", a list whose entries are handled by the Moshi adapter
 * for DeleteOrganizationBatchResponse.Data. Every other key is skipped, so extra fields in the
 * reply do not stop parsing.
 */
package com.peldalix.normezo.entity.http.response.organization.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteOrganizationBatchResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteOrganizationBatchResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * The List<Data> parameterized type makes Moshi return a list adapter that passes each element
     * to the Data adapter it resolves.
     */
    private val dataAdapter: JsonAdapter<List<DeleteOrganizationBatchResponse.Data?>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java,
                DeleteOrganizationBatchResponse.Data::class.java), emptySet(), "data")

    override fun fromJson(reader: JsonReader): DeleteOrganizationBatchResponse {
        // Stays null if "data" is missing; if the key appears twice, the last value read wins.
        var data: List<DeleteOrganizationBatchResponse.Data?>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = dataAdapter.fromJson(reader)
                -1 -> {
                    // selectName gives -1 for a key outside options, and both the name and its
                    // entire value, even a nested array, must be consumed before the next hasNext
                    // check.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteOrganizationBatchResponse(
                data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteOrganizationBatchResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        dataAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteOrganizationBatchResponse)"
}
