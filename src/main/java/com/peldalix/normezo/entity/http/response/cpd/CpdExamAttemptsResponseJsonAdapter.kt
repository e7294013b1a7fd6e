/*
 * Converts a CpdExamAttemptsResponse to and from a JSON object whose only recognised key is data.
 * The list of attempts goes through a List<Data> adapter that Moshi resolves once at construction.
 * That list adapter hands each element to the adapter Moshi has for Data.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CpdExamAttemptsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CpdExamAttemptsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("data")

    /**
     * Types.newParameterizedType keeps the element type, so Moshi builds a list adapter that
     * decodes elements as CpdExamAttemptsResponse.Data rather than as untyped values.
     */
    private val listAdapter: JsonAdapter<List<CpdExamAttemptsResponse.Data>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, CpdExamAttemptsResponse.Data::class.java),
        emptySet(),
        "data"
    )

    override fun fromJson(reader: JsonReader): CpdExamAttemptsResponse {
        // A payload without a data key produces a response whose data is null.
        var data: List<CpdExamAttemptsResponse.Data>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> data = listAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        return CpdExamAttemptsResponse(data = data)
    }

    override fun toJson(writer: JsonWriter, response: CpdExamAttemptsResponse?) {
        // A null response is rejected; use nullSafe() on this adapter to permit it.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listAdapter.toJson(writer, response.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdExamAttemptsResponse)"
}
