/*
 * Converts one image entry of an upload response to and from ModuleUploadResponse.Image. Both
 * "imageSize" and "url" are read with the same string adapter, and other keys are skipped. Any key
 * that never appears stays null when the Image is built. toJson writes imageSize, then url.
 */
package com.peldalix.normezo.entity.http.response.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ModuleUploadResponse_ImageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ModuleUploadResponse.Image>() {
    private val options: JsonReader.Options = JsonReader.Options.of("imageSize", "url")

    /**
     * One adapter serves both keys, since both values are strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "imageSize"
    )

    override fun fromJson(reader: JsonReader): ModuleUploadResponse.Image {
        reader.beginObject()
        var imageSize: String? = null
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> imageSize = stringAdapter.fromJson(reader)
                1 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // For an unmatched key, the name and its value are skipped, including any
                    // nested object or array.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ModuleUploadResponse.Image(imageSize, url)
    }

    override fun toJson(writer: JsonWriter, image: ModuleUploadResponse.Image?) {
        if (image == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("imageSize")
        stringAdapter.toJson(writer, image.imageSize)
        writer.name("url")
        stringAdapter.toJson(writer, image.url)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(ModuleUploadResponse.Image)"
}
