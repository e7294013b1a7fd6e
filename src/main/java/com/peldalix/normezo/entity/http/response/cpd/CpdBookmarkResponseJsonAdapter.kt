/*
 * Converts CpdBookmarkResponse to and from JSON with two optional keys, "data" and "meta".
 * fromJson keeps whatever each nested adapter returns, with no null checks, so an empty object
 * yields a response with both fields null; unknown keys are skipped. toJson always calls
 * writer.name for both keys. Whether a null value appears in the output is left to the writer's
 * null setting.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CpdBookmarkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CpdBookmarkResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "data",
        "meta"
    )

    /**
     * MutableList::class.java and List::class.java are both java.util.List, so this is the
     * ordinary list adapter, with each element decoded by the adapter Moshi resolves for Data.
     */
    private val listOfDataAdapter: JsonAdapter<List<CpdBookmarkResponse.Data>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java,
            CpdBookmarkResponse.Data::class.java
        ),
        emptySet(),
        "data"
    )

    private val metaAdapter: JsonAdapter<CpdBookmarkResponse.Meta?> = moshi.adapter(
        CpdBookmarkResponse.Meta::class.java,
        emptySet(),
        "meta"
    )

    override fun fromJson(reader: JsonReader): CpdBookmarkResponse {
        var `data`: List<CpdBookmarkResponse.Data>? = null
        var meta: CpdBookmarkResponse.Meta? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // No null check here: an absent key and a null from the adapter both leave data
                // null, and a repeated key overwrites the earlier value.
                0 -> `data` = listOfDataAdapter.fromJson(reader)

                1 -> meta = metaAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdBookmarkResponse(
            `data` = `data`,
            meta = meta
        )
    }

    override fun toJson(writer: JsonWriter, response: CpdBookmarkResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfDataAdapter.toJson(writer, response.data)
        writer.name("meta")
        metaAdapter.toJson(writer, response.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdBookmarkResponse)"
}
