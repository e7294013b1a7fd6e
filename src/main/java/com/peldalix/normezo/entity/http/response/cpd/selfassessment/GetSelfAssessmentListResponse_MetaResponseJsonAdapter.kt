/*
 * Converts the nested meta object of the list reply to and from MetaResponse. It reads only the
 * "count" key, through a boxed Int adapter obtained from Moshi, and skips every other key.
 */
package com.peldalix.normezo.entity.http.response.cpd.selfassessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.cpd.selfassessment.GetSelfAssessmentListResponse.MetaResponse

class GetSelfAssessmentListResponse_MetaResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MetaResponse>() {
    val options: JsonReader.Options = JsonReader.Options.of("count")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which matches the
     * nullable count.
     */
    val countAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun toString(): String =
        "GeneratedJsonAdapter(GetSelfAssessmentListResponse.MetaResponse)"

    override fun fromJson(reader: JsonReader): MetaResponse {
        reader.beginObject()
        var count: Int? = null
        while (reader.hasNext()) {
            // selectName yields 0 for "count" and -1 for any other key, whose name and value are
            // then skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // For {"count": 3, "x": 1}, the "x" pair is skipped and count becomes 3. Without a
                // "count" key, count stays null.
                0 -> count = countAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MetaResponse(
            count = count
        )
    }

    override fun toJson(writer: JsonWriter, value: MetaResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, value.count)
        writer.endObject()
    }
}
