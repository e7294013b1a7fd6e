/*
 * Converts SearchConfigResponse to and from a JSON object with the keys "search_landing" and
 * "search_results". Each section value is passed to whatever adapter the Moshi instance resolves
 * for LandingResponse or ResultsResponse. fromJson records which sections appeared in a two-bit
 * mask. It uses the plain constructor when both are present, and otherwise uses Kotlin's defaults
 * constructor, cached in constructorRef. toJson writes both sections back through the same nested
 * adapters.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<SearchConfigResponse>() {
    private val options = JsonReader.Options.of("search_landing", "search_results")
    /**
     * These adapters are resolved once, when this adapter is built, and reused for every object.
     */
    private val landingResponseAdapter: JsonAdapter<SearchConfigResponse.LandingResponse?> = moshi.adapter(SearchConfigResponse.LandingResponse::class.java, emptySet(), "landingConfig")
    private val resultsResponseAdapter: JsonAdapter<SearchConfigResponse.ResultsResponse?> = moshi.adapter(SearchConfigResponse.ResultsResponse::class.java, emptySet(), "resultsConfig")
    @Volatile
    private var constructorRef: Constructor<SearchConfigResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(SearchConfigResponse)"

    override fun fromJson(reader: JsonReader): SearchConfigResponse {
        reader.beginObject()

        var landingConfig: SearchConfigResponse.LandingResponse? = null
        var resultsConfig: SearchConfigResponse.ResultsResponse? = null
        // Each cleared bit marks a parameter that was present in the JSON
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // An unrecognised section is skipped whole, including any nested object it
                    // holds.
                    reader.skipValue()
                }
                0 -> {
                    // The nested adapter reads the whole section object, so the reader is back at
                    // this object's level afterwards.
                    landingConfig = landingResponseAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    resultsConfig = resultsResponseAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits are cleared. If only "search_landing" arrives, mask is -2, and the
        // defaults constructor sets resultsConfig to its declared default of null.
        return if (mask == -4) {
            SearchConfigResponse(landingConfig, resultsConfig)
        } else {
            // Synthetic defaults constructor fills in the parameters that were missing
            val localConstructor: Constructor<SearchConfigResponse>? =
                constructorRef
            val constructor = localConstructor
                ?: SearchConfigResponse::class.java.getDeclaredConstructor(
                    SearchConfigResponse.LandingResponse::class.java, SearchConfigResponse.ResultsResponse::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                .also { constructorRef = it }
            // Because both declared defaults are null, the result here equals what the direct
            // constructor would build from the still-null locals.
            constructor.newInstance(landingConfig, resultsConfig, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, response: SearchConfigResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("search_landing")
            // The section objects are written nested inside this object, in the same order as
            // options.
            landingResponseAdapter.toJson(writer, response.landingConfig)
            writer.name("search_results")
            resultsResponseAdapter.toJson(writer, response.resultsConfig)
            writer.endObject()
        }
    }
}
