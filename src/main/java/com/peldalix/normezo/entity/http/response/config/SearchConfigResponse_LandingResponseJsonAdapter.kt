/*
 * Converts SearchConfigResponse.LandingResponse to and from a JSON object with the single key
 * "is_facetting_enabled". The constructor parameter has no default, so fromJson builds the object
 * directly. A missing key simply passes null, and no mask or reflective constructor is needed.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchConfigResponse_LandingResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchConfigResponse.LandingResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("is_facetting_enabled")
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFacettingEnabled")

    override fun toString(): String =
        "GeneratedJsonAdapter(SearchConfigResponse.LandingResponse)"
    override fun fromJson(reader: JsonReader): SearchConfigResponse.LandingResponse {
        reader.beginObject()

        var facettingEnabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Every key other than is_facetting_enabled is skipped with its value.
                    reader.skipValue()
                }
                0 -> facettingEnabled = booleanAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // If the key never appeared, facettingEnabled is still null, and the object is built with
        // a null flag.
        return SearchConfigResponse.LandingResponse(
            facettingEnabled
        )
    }

    override fun toJson(writer: JsonWriter, response: SearchConfigResponse.LandingResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("is_facetting_enabled")
            // toJson writes the flag under the same key that fromJson reads.
            booleanAdapter.toJson(writer, response.isFacettingEnabled)
            writer.endObject()
        }
    }
}
