/*
 * Reads and writes the displayPhoto object of a module item, which holds only a url. fromJson
 * keeps the last url value seen and skips every other key, so an empty object {} yields
 * DisplayPhoto(url = null). toJson always emits the url name followed by the adapter's output for
 * the value.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class CpdModuleItemResponse_DisplayPhotoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleItemResponse.DisplayPhoto>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "url",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.DisplayPhoto)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.DisplayPhoto {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)

                -1 -> {
                    // selectName does not consume an unmatched name, so skipName must run before
                    // skipValue.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleItemResponse.DisplayPhoto(url = url)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CpdModuleItemResponse.DisplayPhoto?,
    ) {
        // A null root is rejected here. nullSafe() gives a wrapper that tolerates null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
