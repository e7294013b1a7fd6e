/*
 * Reads and writes SearchUserResponse.Meta, a block with an optional Int count and an optional
 * String page. Unlike the other adapters here, neither key is required and a JSON null is accepted
 * for both, so an empty object gives a Meta with both fields null.
 */
package com.peldalix.normezo.entity.http.response.social.search.user

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class SearchUserResponse_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SearchUserResponse.Meta>() {
    private val options: JsonReader.Options = JsonReader.Options.of("count", "page")
    /**
     * javaObjectType requests the boxed Integer adapter, so count can come back as null.
     */
    private val countAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
        emptySet(), "count")
    private val pageAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "page")
    override fun fromJson(reader: JsonReader): SearchUserResponse.Meta {
        var count: Int? = null
        var page: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val _name = reader.selectName(options)
            when (_name) {
                // No null check is made: an absent key and an explicit null both leave count null,
                // and a repeated key keeps the last value.
                0 -> count = countAdapter.fromJson(reader)
                1 -> page = pageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return SearchUserResponse.Meta(
            count = count,
            page = page
        )
    }

    override fun toJson(writer: JsonWriter, meta: SearchUserResponse.Meta?) {
        if (meta == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Both names are always written; whether a null value actually appears in the output
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("count")
        countAdapter.toJson(writer, meta.count)
        writer.name("page")
        pageAdapter.toJson(writer, meta.page)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SearchUserResponse.Meta)"
}
