/*
 * Reads and writes the one-field DisplayPhoto object, whose only key is a string "url".
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_Form_Packaging_DisplayPhotoJsonAdapter(
        moshi: Moshi
) : JsonAdapter<DrugResponse.Item.Form.Packaging.DisplayPhoto>() {
    /**
     * With a single entry, selectName can only return 0 or -1.
     */
    private val options = Options.of("url")

    private val urlAdapter = moshi.adapter<String>(String::class.java, emptySet(), "url")

    override fun fromJson(reader: JsonReader): DrugResponse.Item.Form.Packaging.DisplayPhoto {
        var url: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Only "url" is captured and every other key and value pair is skipped; if "url"
                // never appears, the result holds a null url.
                0 -> url = urlAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // An empty object {} therefore parses to a DisplayPhoto with url null rather than raising
        // an error.
        return DrugResponse.Item.Form.Packaging.DisplayPhoto(url)
    }

    override fun toJson(writer: JsonWriter, nullableValue_: DrugResponse.Item.Form.Packaging.DisplayPhoto?) {
        // Passing null here throws NullPointerException instead of writing a JSON null.
        val value_ = nullableValue_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("url")
        urlAdapter.toJson(writer, value_.url)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(DrugResponse.Item.Form.Packaging.DisplayPhoto)"
    }
}
