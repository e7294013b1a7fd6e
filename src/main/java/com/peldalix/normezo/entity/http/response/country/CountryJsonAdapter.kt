/*
 * Reads and writes a Country, an object whose only required key is "info", and hands that value to
 * the CountryInfoResponse adapter obtained from Moshi. Unknown keys are skipped. A missing or null
 * info fails decoding.
 */
package com.peldalix.normezo.entity.http.response.country

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CountryJsonAdapter(moshi: Moshi) : JsonAdapter<Country>() {

    private val options: JsonReader.Options = JsonReader.Options.of(
        "info"
    )

    /**
     * Looked up once at construction; every info value, whether read or written, goes through this
     * adapter.
     */
    private val infoAdapter: JsonAdapter<CountryInfoResponse> = moshi.adapter(
        CountryInfoResponse::class.java,
        emptySet(),
        "info"
    )

    override fun fromJson(reader: JsonReader): Country {
        var info: CountryInfoResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for info is rejected here; an absent info key is caught only after
                // endObject, when the Country is built.
                0 -> info = infoAdapter.fromJson(reader) ?: throw unexpectedNull("info", "info", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Country(
            info = info ?: throw missingProperty("info", "info", reader)
        )
    }

    override fun toJson(writer: JsonWriter, country: Country?) {
        if (country == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        infoAdapter.toJson(writer, country.info)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(Country)"
}
