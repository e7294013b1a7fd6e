/*
 * Converts between CpdExamAttemptsResponse.Data.Exam and a JSON object with the integer keys
 * attemptIndex and id. fromJson accepts the keys in any order, reads both through one shared
 * nullable Int adapter and builds the Exam after the object closes. toJson writes attemptIndex and
 * then id through that same adapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [CpdExamAttemptsResponse.Data.Exam].
 */
class CpdExamAttemptsResponse_Data_ExamJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdExamAttemptsResponse.Data.Exam>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "attemptIndex",
        "id",
    )

    /**
     * One delegate serves both keys because they share the boxed Int type and have no qualifier
     * annotations, and its nullable type lets a JSON null pass through as a null property.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "attemptIndex",
        )

    override fun fromJson(reader: JsonReader): CpdExamAttemptsResponse.Data.Exam {
        reader.beginObject()
        // If a key is absent, its variable stays null and the Exam is built with null there
        // instead of failing. If a key repeats, its last value wins.
        var attemptIndex: Int? = null
        var id: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> attemptIndex = intAdapter.fromJson(reader)
                1 -> id = intAdapter.fromJson(reader)
                -1 -> {
                    // The name and its whole value must both be consumed, or the next hasNext or
                    // selectName call would start inside the skipped value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CpdExamAttemptsResponse.Data.Exam(
            attemptIndex = attemptIndex,
            id = id,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CpdExamAttemptsResponse.Data.Exam?,
    ) {
        // Rejected before beginObject, so a null leaves nothing half-written on the writer.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("attemptIndex")
        intAdapter.toJson(writer, value_.attemptIndex)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdExamAttemptsResponse.Data.Exam)"
}
