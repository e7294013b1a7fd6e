/*
 * Converts a module's WebView object, which carries a single "url" string, to and from JSON.
 * Unknown keys are skipped, and a missing or null url gives WebView(null). Writing always names
 * the "url" key before passing the value to the string adapter.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleResponse_CpdModuleData_WebViewJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleResponse.CpdModuleData.WebView>() {
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData.WebView {
        var url: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> url = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping both the name and the value keeps the reader aligned. For example,
                    // {"url":"a","h":{"w":1}} reads url "a" and discards the whole nested "h"
                    // object.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleResponse.CpdModuleData.WebView(url)
    }

    override fun toJson(writer: JsonWriter, view: CpdModuleResponse.CpdModuleData.WebView?) {
        if (view == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, view.url)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData.WebView)"
}
