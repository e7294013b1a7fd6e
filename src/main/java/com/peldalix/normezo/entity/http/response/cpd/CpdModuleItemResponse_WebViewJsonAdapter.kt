/*
 * Converts between a JSON object with one optional string "url" and CpdModuleItemResponse.WebView.
 * Any other key is skipped, and a missing or null url gives a WebView with a null url.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleItemResponse_WebViewJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdModuleItemResponse.WebView>() {
    /**
     * "url" is index 0 for selectName; any other name yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "url")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.WebView)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.WebView {
        reader.beginObject()
        var url: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Consuming the whole value keeps the reader positioned on the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleItemResponse.WebView(
                url
               )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleItemResponse.WebView?) {
        // A null WebView cannot be written directly; wrap this adapter with nullSafe() for that.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value_.url)
        writer.endObject()
    }
}
