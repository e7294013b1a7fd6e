/*
 * Reads and writes GetSelfAssessmentListResponse as a JSON object. The "data" value goes to an
 * adapter for lists of SelfAssessmentItemResponse, and the "meta" value goes to the MetaResponse
 * adapter. Both adapters come from the same Moshi instance. They are looked up once in the
 * constructor and reused on every call.
 */
package com.peldalix.normezo.entity.http.response.cpd.selfassessment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.cpd.selfassessment.GetSelfAssessmentListResponse.MetaResponse

@Suppress("DEPRECATION", "unused")
class GetSelfAssessmentListResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetSelfAssessmentListResponse>() {
    /**
     * Index order matters: selectName returns 0 for "data" and 1 for "meta", and the branches in
     * fromJson rely on that order.
     */
    val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

    val itemsAdapter: JsonAdapter<List<SelfAssessmentItemResponse>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                SelfAssessmentItemResponse::class.java
            ), emptySet(), "items"
        )

    val metaAdapter: JsonAdapter<MetaResponse> =
        moshi.adapter(MetaResponse::class.java, emptySet(), "meta")

    override fun toString(): String =
        "GeneratedJsonAdapter(GetSelfAssessmentListResponse)"

    override fun fromJson(reader: JsonReader): GetSelfAssessmentListResponse {
        reader.beginObject()
        var items: List<SelfAssessmentItemResponse>? = null
        var meta: MetaResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys outside options give -1, so both the name and the value are skipped to
                    // keep the reader aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                // A repeated key overwrites the earlier value, and a key that never appears leaves
                // its field null.
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> meta = metaAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GetSelfAssessmentListResponse(
            items = items,
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, value: GetSelfAssessmentListResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        // Both fields are handed to their adapters as they are, so how a null items or meta is
        // written depends on those adapters.
        itemsAdapter.toJson(writer, value.items)
        writer.name("meta")
        metaAdapter.toJson(writer, value.meta)
        writer.endObject()
    }

}
