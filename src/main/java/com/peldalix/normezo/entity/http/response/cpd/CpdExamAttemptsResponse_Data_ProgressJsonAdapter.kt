/*
 * Reads and writes CpdExamAttemptsResponse.Data.Progress as a JSON object whose only recognised
 * key is id. fromJson skips every other key together with its value. It returns a Progress whose
 * id is null when the key is missing or holds JSON null. toJson writes id through the same Int
 * adapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [CpdExamAttemptsResponse.Data.Progress].
 */
class CpdExamAttemptsResponse_Data_ProgressJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdExamAttemptsResponse.Data.Progress>() {

    private val options: JsonReader.Options = JsonReader.Options.of("id")

    /**
     * A boxed Int is used so that a JSON null or a missing id maps to a null property instead of
     * an error.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "id",
        )

    override fun fromJson(reader: JsonReader): CpdExamAttemptsResponse.Data.Progress {
        reader.beginObject()
        var id: Int? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names are consumed along with their value, nested objects and arrays
                    // included, so parsing resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        return CpdExamAttemptsResponse.Data.Progress(id = id)
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CpdExamAttemptsResponse.Data.Progress?,
    ) {
        // Checked before any token is written, so a rejected null leaves the writer untouched.
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values.",
            )
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdExamAttemptsResponse.Data.Progress)"
}
