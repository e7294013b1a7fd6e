/*
 * Turns a JSON object with "items" and "meta" keys into a NotificationResponse and writes one back
 * out, using Moshi adapters for the two values. On reading, unknown keys are skipped and absent
 * keys leave their value null. On writing, a null response is rejected.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class NotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificationResponse>() {
    /**
     * The order of these names sets the indexes 0 and 1 that the when in fromJson matches, so
     * reordering them means changing the branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")
    private val itemsAdapter: JsonAdapter<List<NotificationResponse.NotificationItem>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                NotificationResponse.NotificationItem::class.java
            ),
            emptySet(),
            "items"
        )
    private val metaAdapter: JsonAdapter<NotificationResponse.Meta> =
        moshi.adapter(NotificationResponse.Meta::class.java, emptySet(), "meta")

    override fun fromJson(reader: JsonReader): NotificationResponse {
        reader.beginObject()
        // Both values start as null, so a JSON object without "items" or "meta" yields a response
        // whose missing part is null.
        var items: List<NotificationResponse.NotificationItem>? = null
        var meta: NotificationResponse.Meta? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key appears twice in the object, the later value overwrites the earlier
                // one.
                0 -> items = itemsAdapter.fromJson(reader)
                1 -> meta = metaAdapter.fromJson(reader)
                -1 -> {
                    // Unknown property: skip both its name and its value
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return NotificationResponse(items, meta)
    }

    override fun toJson(writer: JsonWriter, response: NotificationResponse?) {
        // The adapter only writes non-null responses; a nullable value has to go through
        // nullSafe(), as the message says.
        if (response == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // Both keys are always written, items first and then meta, whatever their values are.
        writer.name("items")
        itemsAdapter.toJson(writer, response.items)
        writer.name("meta")
        metaAdapter.toJson(writer, response.meta)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationResponse)"
}
