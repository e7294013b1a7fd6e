/*
 * Converts an upload response JSON object to and from ModuleUploadResponse. fromJson reads "url"
 * as a string and "images" as a list whose elements go through the adapter Moshi supplies for
 * ModuleUploadResponse.Image. It skips any other key and passes both values to the constructor. A
 * key that never appears leaves its value null. toJson writes both keys back in the same order.
 */
package com.peldalix.normezo.entity.http.response.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class ModuleUploadResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModuleUploadResponse>() {
    /**
     * Indices 0 and 1 must match the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url", "images")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "url"
    )

    private val imagesAdapter: JsonAdapter<List<ModuleUploadResponse.Image>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ModuleUploadResponse.Image::class.java),
        emptySet(), "images"
    )

    override fun fromJson(reader: JsonReader): ModuleUploadResponse {
        reader.beginObject()
        var url: String? = null
        var images: List<ModuleUploadResponse.Image>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                1 -> images = imagesAdapter.fromJson(reader)
                -1 -> {
                    // selectName gave -1 without consuming the name, so both the name and its
                    // value are discarded.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModuleUploadResponse(url, images)
    }

    override fun toJson(writer: JsonWriter, response: ModuleUploadResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, response.url)
        writer.name("images")
        imagesAdapter.toJson(writer, response.images)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ModuleUploadResponse)"
}
