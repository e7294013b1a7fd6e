/*
 * Reads and writes CountryConfigResponse.Registration as a JSON object whose single known key,
 * "has_mobile_number_support", holds a flag. Registration has no default, so the flag is null when
 * the key is absent and no mask is kept.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CountryConfigResponse_RegistrationJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse.Registration>() {
    private val options: JsonReader.Options = JsonReader.Options.of("has_mobile_number_support")

    /**
     * javaObjectType requests the boxed Boolean so the adapter can yield null. Boolean::class.java
     * would be the primitive type.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasMobileNumberSupport")

    override fun fromJson(reader: JsonReader): CountryConfigResponse.Registration {
        var hasMobileNumberSupport: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    hasMobileNumberSupport = booleanAdapter.fromJson(reader)
                }

                -1 -> {
                    // selectName does not consume an unmatched name, so the name and its value are
                    // skipped here.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A repeated key keeps the last flag read.
        return CountryConfigResponse.Registration(hasMobileNumberSupport)
    }

    override fun toJson(writer: JsonWriter, value_: CountryConfigResponse.Registration?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("has_mobile_number_support")
        booleanAdapter.toJson(writer, value_.hasMobileNumberSupport)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryConfigResponse.Registration)"
}
