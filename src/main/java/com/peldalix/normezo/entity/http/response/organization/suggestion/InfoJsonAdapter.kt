/*
 * Maps an Info object to and from JSON under the snake_case keys business_nature, phone_1 and
 * zipcode, which are also the Info property names. fromJson fills three nullable locals from the
 * keys it recognises, skips all others, and builds Info after the closing brace. toJson writes the
 * same three keys in options order.
 */
package com.peldalix.normezo.entity.http.response.organization.suggestion

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Info>() {
    private val options: JsonReader.Options = JsonReader.Options.of("business_nature", "phone_1",
            "zipcode")

    /**
     * One String adapter serves all three keys; the "business_nature" label given to the lookup
     * does not tie it to that key alone.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "business_nature")

    override fun fromJson(reader: JsonReader): Info {
        // The locals use camelCase, but the constructor call below passes them to the snake_case
        // properties.
        var businessNature: String? = null
        var phone1: String? = null
        var zipcode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> businessNature = stringAdapter.fromJson(reader)
                1 -> phone1 = stringAdapter.fromJson(reader)
                2 -> zipcode = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unrecognised key's name and value are both skipped, so the reader stays
                    // aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Info(
                business_nature = businessNature,
                phone_1 = phone1,
                zipcode = zipcode
        )
    }

    override fun toJson(writer: JsonWriter, value: Info?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("business_nature")
        stringAdapter.toJson(writer, value.business_nature)
        writer.name("phone_1")
        stringAdapter.toJson(writer, value.phone_1)
        writer.name("zipcode")
        stringAdapter.toJson(writer, value.zipcode)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Info)"
}
