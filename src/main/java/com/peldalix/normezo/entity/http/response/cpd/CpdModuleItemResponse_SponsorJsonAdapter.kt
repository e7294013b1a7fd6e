/*
 * Converts between JSON and CpdModuleItemResponse.Sponsor with four optional keys: an integer "id"
 * and three strings. One string adapter serves name, slug and sponsorVideoUrl, and reading and
 * writing use the same key order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleItemResponse_SponsorJsonAdapter(moshi: Moshi) :
    JsonAdapter<CpdModuleItemResponse.Sponsor>() {
    /**
     * selectName returns the index of the matching entry, so branches 0 to 3 in fromJson must
     * follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "sponsorVideoUrl")

    /**
     * Boxed Integer adapter, so "id": null is accepted and stored as null.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleItemResponse.Sponsor)"

    override fun fromJson(reader: JsonReader): CpdModuleItemResponse.Sponsor {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        var sponsorVideoUrl: String? = null
        // Missing keys stay null and a repeated key keeps its last value. For example,
        // {"name":"A","slug":null} gives Sponsor(null, "A", null, null).
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> slug = stringAdapter.fromJson(reader)
                3 -> sponsorVideoUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the unknown key's whole value, however deeply nested.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return CpdModuleItemResponse.Sponsor(
                id,
                name,
                slug,
                sponsorVideoUrl
                )
    }

    override fun toJson(writer: JsonWriter, value_: CpdModuleItemResponse.Sponsor?) {
        // Writing a null Sponsor is refused here; nullable output needs nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("sponsorVideoUrl")
        stringAdapter.toJson(writer, value_.sponsorVideoUrl)
        writer.endObject()
    }
}
