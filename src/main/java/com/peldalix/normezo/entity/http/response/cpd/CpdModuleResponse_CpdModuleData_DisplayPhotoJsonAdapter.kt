/*
 * Converts between a JSON object with one optional string "url" and
 * CpdModuleResponse.CpdModuleData.DisplayPhoto. Other keys are ignored, and a missing or null url
 * yields a DisplayPhoto with a null url.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleResponse_CpdModuleData_DisplayPhotoJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdModuleResponse.CpdModuleData.DisplayPhoto>() {
    /**
     * "url" is index 0 for selectName; every other key maps to -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData.DisplayPhoto)"

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData.DisplayPhoto {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The whole value is consumed, so an unknown nested object leaves the reader
                    // on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleResponse.CpdModuleData.DisplayPhoto(
                url
                )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleResponse.CpdModuleData.DisplayPhoto?) {
        // A null photo is refused here; nullable output requires nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
