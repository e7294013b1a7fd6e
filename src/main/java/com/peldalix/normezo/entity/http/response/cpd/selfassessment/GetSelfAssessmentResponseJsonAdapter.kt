/*
 * Wraps a single self-assessment. fromJson reads the "data" key into item through the
 * SelfAssessmentItemResponse adapter, and toJson writes item back under the same key. Other keys
 * in the object are skipped, and a missing "data" leaves item null.
 */
package com.peldalix.normezo.entity.http.response.cpd.selfassessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused")
class GetSelfAssessmentResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSelfAssessmentResponse>() {
    /**
     * With a single option, selectName returns 0 for "data" and -1 for every other key.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data")

    val itemAdapter: JsonAdapter<SelfAssessmentItemResponse> =
        moshi.adapter(SelfAssessmentItemResponse::class.java, emptySet(), "item")

    override fun toString(): String =
        "GeneratedJsonAdapter(GetSelfAssessmentResponse)"

    override fun fromJson(reader: JsonReader): GetSelfAssessmentResponse {
        // The reply must be a JSON object, because beginObject fails on any other kind of value.
        reader.beginObject()
        var item: SelfAssessmentItemResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> item = itemAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GetSelfAssessmentResponse(
            item = item
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSelfAssessmentResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // item is passed on as it is, so how a null item is written is decided by itemAdapter.
        itemAdapter.toJson(writer, value.item)
        writer.endObject()
    }

}
