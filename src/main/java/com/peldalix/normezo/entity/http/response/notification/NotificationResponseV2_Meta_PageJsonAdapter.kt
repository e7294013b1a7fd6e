/*
 * Reads and writes the paging object of the V2 meta, whose only known name is "cursor", as
 * NotificationResponseV2.Meta.Page. Other names are skipped when reading. "cursor" is always
 * written, even when it is null.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponseV2_Meta_PageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponseV2.Meta.Page>() {
    /**
     * Only one name is known, so selectName returns 0 for "cursor" and -1 for anything else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cursor")
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "cursor")

    override fun fromJson(reader: JsonReader): NotificationResponseV2.Meta.Page {
        var cursor: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> cursor = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If "cursor" is missing, the Page holds a null cursor.
        return NotificationResponseV2.Meta.Page(cursor)
    }

    /**
     * Rejects a null Page, but writes a null cursor through stringAdapter.
     */
    override fun toJson(writer: JsonWriter, page: NotificationResponseV2.Meta.Page?) {
        page ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("cursor")
        stringAdapter.toJson(writer, page.cursor)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponseV2.Meta.Page)"
}
