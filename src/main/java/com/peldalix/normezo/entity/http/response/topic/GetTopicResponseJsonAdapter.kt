/*
 * Converts the topic list response to and from JSON, reading "items" through a List<Item> adapter
 * and "meta" through the adapter Moshi provides for Meta. Both constructor parameters have
 * defaults, so fromJson records in a bit mask which keys appeared. When both appeared it calls the
 * plain constructor; otherwise it calls the default-argument constructor by reflection, which it
 * looks up once and caches in constructorRef.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.peldalix.normezo.entity.http.response.topic.GetTopicResponse.Item
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.io.IOException
import java.lang.reflect.Constructor

class GetTopicResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetTopicResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("items", "meta")
    private val itemsAdapter: JsonAdapter<List<Item>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Item::class.java), emptySet(),
        "items")
    private val metaAdapter: JsonAdapter<Meta?> = moshi.adapter(Meta::class.java, emptySet(), "meta")

    /**
     * Volatile makes a constructor cached on one thread visible to others; two racing threads can
     * both look it up, which only repeats an equivalent lookup.
     */
    @Volatile
    var constructorRef: Constructor<GetTopicResponse>? = null
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): GetTopicResponse {
        var items: List<Item>? = null
        var meta: Meta? = null
        // All bits start set, and bit 0 is cleared when items is read and bit 1 when meta is read.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so items becomes null instead of
                    // the default empty list.
                    items = itemsAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    meta = metaAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in the mask mark parameters that fall back to their defaults
        @Suppress("UNCHECKED_CAST")
        return if (mask == 0xFFFFFFFC.toInt()) {
            GetTopicResponse(
                items = items,
                meta = meta,
            )
        } else {
            // Example: {"items": []} leaves mask 0xFFFFFFFE, and bit 1 is still set, so meta takes
            // its default null while items keeps the parsed empty list.
            val localConstructor: Constructor<GetTopicResponse> = this.constructorRef ?:
                GetTopicResponse::class.java.getDeclaredConstructor(List::class.java, Meta::class.java,
                    Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it }
            // The trailing int is the mask, and the null fills the marker parameter that tells
            // this constructor apart.
            localConstructor.newInstance(items, meta, mask, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: GetTopicResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value_.items)
        writer.name("meta")
        metaAdapter.toJson(writer, value_.meta)
        writer.endObject()
    }

    override fun toString(): String = buildString(47) {
            append("GeneratedJsonAdapter(").append("GetTopicResponse").append(')')
        }
}
