/*
 * Reads and writes CountryConfigResponse.Menu as a JSON object whose only known key, "options",
 * holds a nested object read by the Options adapter. Menu declares no default, so no mask is kept,
 * and a missing key simply leaves options null.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryConfigResponse_MenuJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse.Menu>() {
    private val options: JsonReader.Options = JsonReader.Options.of("options")

    private val optionsAdapter: JsonAdapter<CountryConfigResponse.Menu.Options?> =
        moshi.adapter(CountryConfigResponse.Menu.Options::class.java, emptySet(), "options")

    override fun fromJson(reader: JsonReader): CountryConfigResponse.Menu {
        var options: CountryConfigResponse.Menu.Options? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // this.options names the key list. The bare options here is the local result that
            // shadows it.
            when (reader.selectName(this.options)) {
                0 -> {
                    options = optionsAdapter.fromJson(reader)
                }

                -1 -> {
                    // Unknown names are still pending after selectName, so both the name and the
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated "options" key keeps its last value.
        return CountryConfigResponse.Menu(options)
    }

    override fun toJson(writer: JsonWriter, value_: CountryConfigResponse.Menu?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("options")
        optionsAdapter.toJson(writer, value_.options)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryConfigResponse.Menu)"
}
