/*
 * Converts one entry of a module item's packages array into Packages, a pair of optional size and
 * url strings. fromJson fills whichever of the two keys appear, skips the rest and leaves absent
 * ones null. toJson writes size and then url.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class CpdModuleItemResponse_PackagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleItemResponse.Packages>() {
    private val options: JsonReader.Options = JsonReader.Options.of("size", "url")

    /**
     * Shared by size and url, even though it is labelled size. Moshi's string reading returns a
     * JSON number in its string form, so "size": 1024 would arrive as "1024".
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "size",
        )

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.Packages)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.Packages {
        var size: String? = null
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> size = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown key is skipped name first, then value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleItemResponse.Packages(size = size, url = url)
    }

    override fun toJson(
        writer: JsonWriter,
        value: CpdModuleItemResponse.Packages?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("size")
        stringAdapter.toJson(writer, value.size)
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
