/*
 * Converts a module's Sponsor object, an integer id plus three strings, to and from JSON. Keys are
 * matched by their position in the options list and unknown ones are skipped. Each field stays
 * null when its key is absent. Writing emits all four keys in the same fixed order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdModuleResponse_CpdModuleData_SponsorJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CpdModuleResponse.CpdModuleData.Sponsor>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "slug", "sponsorVideoUrl")

    /**
     * This is the boxed Integer adapter, so a JSON null id reads as null rather than failing.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    /**
     * One string adapter is shared by name, slug and sponsorVideoUrl; the "name" argument does not
     * limit it to that key.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    override fun fromJson(reader: JsonReader): CpdModuleResponse.CpdModuleData.Sponsor {
        var id: Int? = null
        var name: String? = null
        var slug: String? = null
        var sponsorVideoUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = integerAdapter.fromJson(reader)
                1 -> name = stringAdapter.fromJson(reader)
                2 -> slug = stringAdapter.fromJson(reader)
                3 -> sponsorVideoUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments follow Sponsor's constructor order: id, name, slug, sponsorVideoUrl. For
        // example, {"name":"A","id":2} yields Sponsor(2, "A", null, null).
        return CpdModuleResponse.CpdModuleData.Sponsor(id, name, slug, sponsorVideoUrl)
    }

    override fun toJson(writer: JsonWriter, sponsor: CpdModuleResponse.CpdModuleData.Sponsor?) {
        if (sponsor == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        integerAdapter.toJson(writer, sponsor.id)
        writer.name("name")
        stringAdapter.toJson(writer, sponsor.name)
        writer.name("slug")
        stringAdapter.toJson(writer, sponsor.slug)
        writer.name("sponsorVideoUrl")
        stringAdapter.toJson(writer, sponsor.sponsorVideoUrl)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CpdModuleResponse.CpdModuleData.Sponsor)"
}
