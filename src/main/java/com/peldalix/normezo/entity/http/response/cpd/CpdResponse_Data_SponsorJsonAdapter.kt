/*
 * Converts a sponsor JSON object with id, name and slug to and from CpdResponse.Data.Sponsor.
 * Reading assigns each recognised key to a nullable local in one pass and builds the Sponsor at
 * the end, and writing emits the three keys in the same order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdResponse_Data_SponsorJsonAdapter(moshi: Moshi) : JsonAdapter<CpdResponse.Data.Sponsor>() {
    /**
     * Index 0 is id, 1 is name and 2 is slug, matching the branches in fromJson, so this list and
     * those branches must change together.
     */
    private val options: Options = Options.of("id", "name", "slug")

    /**
     * Boxed Integer, so an absent id simply stays null.
     */
    private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "id")

    /**
     * Shared by name and slug.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "name")

    override fun fromJson(reader: JsonReader): CpdResponse.Data.Sponsor {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        // For example, an object holding a name and one unknown key yields a Sponsor with that
        // name, id null and slug null, with the unknown pair skipped.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> slug = stringAdapter.fromJson(reader)
                -1 -> {
                    // The unmatched name is still pending, so both it and its value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdResponse.Data.Sponsor(
            id = id,
            name = name,
            slug = slug
        )
    }

    /**
     * Rejects a null value_ rather than writing it.
     */
    override fun toJson(writer: JsonWriter, value_: CpdResponse.Data.Sponsor?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.endObject()
    }

    override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("CpdResponse.Data.Sponsor").append(')') }
}
