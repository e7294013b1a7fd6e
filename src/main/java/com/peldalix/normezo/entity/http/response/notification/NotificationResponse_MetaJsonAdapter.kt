/*
 * Reads and writes the meta block of the non-V2 NotificationResponse, which has just a "count" and
 * a "page". fromJson fills whichever of the two appears and skips unknown names. toJson writes
 * count and then page, always both. It uses NotificationResponse.Meta.Page, a separate type from
 * the V2 page.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponse_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponse.Meta>() {
    /**
     * Order here is count 0, page 1, the reverse of the V2 meta options, so the when branches
     * below follow this list and not that one.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("count", "page")
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")
    /**
     * This is the page type nested in NotificationResponse, not NotificationResponseV2.Meta.Page.
     */
    private val pageAdapter: JsonAdapter<NotificationResponse.Meta.Page?> =
        moshi.adapter(NotificationResponse.Meta.Page::class.java, emptySet(), "page")

    override fun fromJson(reader: JsonReader): NotificationResponse.Meta {
        var count: Int? = null
        var page: NotificationResponse.Meta.Page? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> count = intAdapter.fromJson(reader)
                1 -> page = pageAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Both fields stay null when their names are missing; {} gives Meta(count = null, page =
        // null).
        return NotificationResponse.Meta(count = count, page = page)
    }

    /**
     * Rejects a null Meta; null count or page values go through their adapters as they are.
     */
    override fun toJson(writer: JsonWriter, meta: NotificationResponse.Meta?) {
        meta ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("count")
        intAdapter.toJson(writer, meta.count)
        writer.name("page")
        pageAdapter.toJson(writer, meta.page)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse.Meta)"
}
