/*
 * Maps the nested Cpd object of a progress response to and from JSON with four keys: country,
 * status and title as strings, and id as an integer. fromJson fills local variables in whatever
 * key order arrives and builds Cpd at the end, while toJson writes the four keys in the fixed
 * order of the options list.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdProgressV2Response_Data_CpdJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdProgressV2Response.Data.Cpd>() {

    @JvmField
    val options: JsonReader.Options =
        JsonReader.Options.of("country", "id", "status", "title")

    @JvmField
    val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "country")

    @JvmField
    val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    /**
     * Keys absent from the JSON leave their property null, unknown keys are skipped, and a
     * repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): CpdProgressV2Response.Data.Cpd {
        var country: String? = null
        var id: Int? = null
        var status: String? = null
        var title: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> country = stringAdapter.fromJson(reader)
                1 -> id = intAdapter.fromJson(reader)
                2 -> status = stringAdapter.fromJson(reader)
                3 -> title = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdProgressV2Response.Data.Cpd(
            country = country,
            id = id,
            status = status,
            title = title
        )
    }

    /**
     * A null Cpd throws here instead of being written as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: CpdProgressV2Response.Data.Cpd?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        stringAdapter.toJson(writer, value_.country)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("status")
        stringAdapter.toJson(writer, value_.status)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdProgressV2Response.Data.Cpd)"
}
