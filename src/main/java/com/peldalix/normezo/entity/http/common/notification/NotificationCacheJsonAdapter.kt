/*
 * Converts NotificationCache to and from a JSON object whose single key, items, holds an array of
 * notification items read through a Moshi ArrayList adapter. fromJson records in a bit mask
 * whether items was present. It then calls the primary constructor, or, when items was absent, a
 * reflectively found constructor that supplies the default. toJson writes items back as the only
 * key.
 */
package com.peldalix.normezo.entity.http.common.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.notification.NotificationResponse
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor
import java.util.ArrayList

class NotificationCacheJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NotificationCache>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items")
    /**
     * Typed as ArrayList to match the ArrayList parameter named in the constructor lookup in
     * fromJson.
     */
    private val itemsAdapter: JsonAdapter<ArrayList<NotificationResponse.NotificationItem>> =
            moshi.adapter(Types.newParameterizedType(ArrayList::class.java,
                    NotificationResponse.NotificationItem::class.java),
                    emptySet(), "items")
    @Volatile private
    /**
     * Found once by reflection and reused; volatile so that other threads see the stored
     * constructor.
     */
    var cachedConstructor: Constructor<NotificationCache>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NotificationCache {
        var items: ArrayList<NotificationResponse.NotificationItem>? = null
        reader.beginObject()
        // A set bit marks a parameter that was not read and keeps its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null for items throws at once. A repeated key keeps the
                    // last value.
                    items = itemsAdapter.fromJson(reader) ?: throw Util.unexpectedNull("items",
                            "items", reader)
                    mask0 = mask0 and (0x1.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFE is -1 with bit 0 cleared, which means items was read.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            @Suppress("UNCHECKED_CAST")
            NotificationCache(items as ArrayList<NotificationResponse.NotificationItem>)
        } else {
            // Reached for an empty object or one with only unknown keys. The mask stays -1 and
            // items is null, so the constructor fills in the default for items.
            val localConstructor: Constructor<NotificationCache> = this.cachedConstructor
                ?: NotificationCache::class.java.getDeclaredConstructor(ArrayList::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.cachedConstructor = it }
            localConstructor.newInstance(items, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: NotificationCache?) {
        // Null is rejected here; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(NotificationCache)"
}
