/*
 * Converts one result entry of a batch delete between JSON and
 * DeleteOrganizationBatchResponse.Data, reading the keys success, statusCode and message. fromJson
 * resolves each key to its position in options, stores the value in a matching local, and builds
 * Data once the object closes. toJson writes the three keys back in the same order. All three
 * values are nullable, so an absent key leaves null and an unknown key is skipped.
 */
package com.peldalix.normezo.entity.http.response.organization.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteOrganizationBatchResponse_DataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeleteOrganizationBatchResponse.Data>() {
    private val options: JsonReader.Options = JsonReader.Options.of("success", "statusCode",
            "message")

    /**
     * javaObjectType gives the boxed java.lang.Boolean, so this adapter can hand back null;
     * statusCode uses boxed Integer for the same reason.
     */
    private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "success")

    private val statusCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "statusCode")

    private val messageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "message")

    override fun fromJson(reader: JsonReader): DeleteOrganizationBatchResponse.Data {
        var success: Boolean? = null
        var statusCode: Int? = null
        var message: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // The branch numbers are positions in options: "success" is 0, "statusCode" 1 and
            // "message" 2. Reordering the names there without changing the branches would swap
            // fields. Matching is exact, so a key such as "StatusCode" is skipped as unknown.
            when (reader.selectName(options)) {
                0 -> success = successAdapter.fromJson(reader)
                1 -> statusCode = statusCodeAdapter.fromJson(reader)
                2 -> message = messageAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DeleteOrganizationBatchResponse.Data(
                success = success,
                statusCode = statusCode,
                message = message
        )
    }

    override fun toJson(writer: JsonWriter, value: DeleteOrganizationBatchResponse.Data?) {
        // A null Data itself is rejected with this exception; wrapping the adapter with nullSafe()
        // writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("success")
        successAdapter.toJson(writer, value.success)
        writer.name("statusCode")
        statusCodeAdapter.toJson(writer, value.statusCode)
        writer.name("message")
        messageAdapter.toJson(writer, value.message)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(DeleteOrganizationBatchResponse.Data)"
}
