/*
 * Reads and writes DrugByIdResponse.Form.Packaging.DisplayPhoto as a JSON object holding one url
 * string, using a single String adapter taken from Moshi at construction.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * DrugByIdResponse.Form.Packaging.DisplayPhoto JSON 序列化和反序列化适配器
 */
class DrugByIdResponse_Form_Packaging_DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DrugByIdResponse.Form.Packaging.DisplayPhoto>() {

    private val options = JsonReader.Options.of("url")

    private val urlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): DrugByIdResponse.Form.Packaging.DisplayPhoto {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            // Only the key url is kept. For {"url": "a", "size": 3}, size is skipped and url
            // becomes "a", while an empty object yields a DisplayPhoto whose url is null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> url = urlAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DrugByIdResponse.Form.Packaging.DisplayPhoto(url)
    }

    /**
     * A null photo throws, but a photo with a null url still writes the url key and leaves the
     * null to the String adapter.
     */
    override fun toJson(writer: JsonWriter, photo: DrugByIdResponse.Form.Packaging.DisplayPhoto?) {
        photo?.let {
            writer.beginObject()
            writer.name("url")
            urlAdapter.toJson(writer, it.url)
            writer.endObject()
        } ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugByIdResponse.Form.Packaging.DisplayPhoto)"
    }
}
