/*
 * Reads and writes the "meta" block of the V2 response: a nested "page" object and three integer
 * counts. fromJson fills whichever names appear and skips the rest, then builds the Meta. toJson
 * always writes all four names. One Int adapter serves all three counts.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponseV2_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponseV2.Meta>() {

    /**
     * The order matters: page 0, count 1, readCount 2, unreadCount 3, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("page", "count", "readCount", "unreadCount")
    private val pageAdapter: JsonAdapter<NotificationResponseV2.Meta.Page?> =
        moshi.adapter(NotificationResponseV2.Meta.Page::class.java, emptySet(), "page")

    /**
     * Boxed Int adapter shared by count, readCount and unreadCount. The "count" name passed here
     * applies only to the lookup; the JSON name written for each field comes from fromJson and
     * toJson.
     */
    private val intAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

    override fun fromJson(reader: JsonReader): NotificationResponseV2.Meta {
        var page: NotificationResponseV2.Meta.Page? = null
        var count: Int? = null
        var readCount: Int? = null
        var unreadCount: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // The nested object is handed to the Page adapter, which reads its "cursor".
                0 -> page = pageAdapter.fromJson(reader)
                1 -> count = intAdapter.fromJson(reader)
                2 -> readCount = intAdapter.fromJson(reader)
                3 -> unreadCount = intAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No check links the counts to each other; each is stored as read, or null when missing.
        return NotificationResponseV2.Meta(
            page = page,
            count = count,
            readCount = readCount,
            unreadCount = unreadCount
        )
    }

    /**
     * Writes page first and then the three counts, null ones included.
     */
    override fun toJson(writer: JsonWriter, meta: NotificationResponseV2.Meta?) {
        meta ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("page")
        pageAdapter.toJson(writer, meta.page)
        writer.name("count")
        intAdapter.toJson(writer, meta.count)
        writer.name("readCount")
        intAdapter.toJson(writer, meta.readCount)
        writer.name("unreadCount")
        intAdapter.toJson(writer, meta.unreadCount)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV2.Meta)"
}
