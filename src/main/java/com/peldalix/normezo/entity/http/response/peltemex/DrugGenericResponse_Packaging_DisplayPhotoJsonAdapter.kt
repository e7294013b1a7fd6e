/*
 * Handles the one-key photo object inside packaging, mapping {"url": ...} to
 * DrugGenericResponse.Packaging.DisplayPhoto and back.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Packaging_DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Packaging.DisplayPhoto>() {
    /**
     * Only "url" is known, so it is index 0 and every other key gives -1.
     */
    val options: JsonReader.Options = JsonReader.Options.of("url")

    val urlAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): DrugGenericResponse.Packaging.DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An object such as {"url":"u","w":10} yields url "u", and the w pair is skipped.
            when (reader.selectName(options)) {
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object, or one without url, gives a DisplayPhoto with a null url.
        return DrugGenericResponse.Packaging.DisplayPhoto(
                url = url)
    }

    override fun toJson(writer: JsonWriter, value: DrugGenericResponse.Packaging.DisplayPhoto?) {
        if (value   == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // url is always written as a key. Whether a null value appears in the output is left to
        // the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugGenericResponse.Packaging.DisplayPhoto)"
    }
}
