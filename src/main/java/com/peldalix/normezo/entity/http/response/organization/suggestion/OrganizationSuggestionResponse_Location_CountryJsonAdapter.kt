/*
 * Converts OrganizationSuggestionResponse.Location.Country to and from a JSON object whose only
 * recognised key is "name". fromJson leaves name null when the key is missing, skips every other
 * key along with its value, and builds Country after the closing brace. toJson writes "name" back
 * and throws on a null Country unless the adapter is wrapped with nullSafe().
 */
package com.peldalix.normezo.entity.http.response.organization.suggestion

import com.peldalix.normezo.entity.http.response.organization.suggestion.OrganizationSuggestionResponse.Location.Country
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OrganizationSuggestionResponse_Location_CountryJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Country>() {
    private val options: JsonReader.Options = JsonReader.Options.of("name")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    override fun fromJson(reader: JsonReader): Country {
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // "name" has index 0 in options; if it appears more than once, the last value is
                // kept.
                0 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Skipping only the name would leave its value to be read as if it were the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Country(
                name = name
        )
    }

    override fun toJson(writer: JsonWriter, value: Country?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    override fun toString(): String =
            "GeneratedJsonAdapter(OrganizationSuggestionResponse.Location.Country)"
}
