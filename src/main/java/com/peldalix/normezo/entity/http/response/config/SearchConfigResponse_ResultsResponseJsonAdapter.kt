/*
 * Converts SearchConfigResponse.ResultsResponse to and from a JSON object with the single key
 * "is_facetting_enabled". It follows the same shape as the landing section adapter: one nullable
 * Boolean is read and passed straight to the constructor, without mask tracking. toJson writes
 * that flag back under the same key.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchConfigResponse_ResultsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchConfigResponse.ResultsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_facetting_enabled")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFacettingEnabled")

    override fun toString(): String =
        "GeneratedJsonAdapter(SearchConfigResponse.ResultsResponse)"
    override fun fromJson(reader: JsonReader): SearchConfigResponse.ResultsResponse {
        reader.beginObject()

        var facettingEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unknown key and its value are consumed here, so the loop can move on to
                    // the next name.
                    reader.skipValue()
                }
                0 -> facettingEnabled = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A missing key gives a null flag, because the constructor parameter has no default to
        // fall back on.
        return SearchConfigResponse.ResultsResponse(
            facettingEnabled
        )
    }

    override fun toJson(writer: JsonWriter, response: SearchConfigResponse.ResultsResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("is_facetting_enabled")
            // toJson uses the same Boolean adapter that fromJson reads with.
            booleanAdapter.toJson(writer, response.isFacettingEnabled)
            writer.endObject()
        }
    }
}
