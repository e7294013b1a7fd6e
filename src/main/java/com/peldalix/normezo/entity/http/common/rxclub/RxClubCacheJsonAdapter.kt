/*
 * Converts RxClubCache to and from a JSON object with a country string and a content array,
 * delegating both to Moshi adapters. fromJson skips unknown keys, rejects explicit nulls and
 * clears one mask bit per property it reads. When both were read it calls the primary constructor.
 * Otherwise it uses a cached, reflectively found constructor that takes the mask and fills unread
 * properties with their defaults. toJson writes country and then content.
 */
package com.peldalix.normezo.entity.http.common.rxclub

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.benefit.Others
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class RxClubCacheJsonAdapter(
        moshi: Moshi
) : JsonAdapter<RxClubCache>() {
    /**
     * The positions here, 0 for country and 1 for content, are the values matched in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("country", "content")
    private val countryAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "country")
    private val contentAdapter: JsonAdapter<List<Others>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Others::class.java), emptySet(), "content")
    @Volatile private
    /**
     * Cached after the first lookup; volatile so that other threads see the stored value.
     */
    var cachedConstructor: Constructor<RxClubCache>? = null

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RxClubCache {
        var country: String? = null
        var content: List<Others>? = null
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
                    country = countryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                            "country", reader)
                    mask0 = mask0 and (0x1.inv())
                }
                1 -> {
                    content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content",
                            "content", reader)
                    // A repeated key overwrites the earlier value, and its bit stays cleared.
                    mask0 = mask0 and (0x2.inv())
                }
            }
        }
        reader.endObject()
        // 0xFFFFFFFC is -1 with bits 0 and 1 cleared, so both country and content were present.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            RxClubCache(country as String, content as List<Others>)
        } else {
            // Example: {"content": []} leaves the mask at 0xFFFFFFFE. Bit 0 is still set, so
            // country is passed as null and replaced by its default, while content keeps the empty
            // list.
            val localConstructor: Constructor<RxClubCache> = this.cachedConstructor
                ?: RxClubCache::class.java.getDeclaredConstructor(String::class.java, List::class.java,
                        Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                            this.cachedConstructor = it }
            localConstructor.newInstance(country, content, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RxClubCache?) {
        // Null is rejected here; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("country")
        countryAdapter.toJson(writer, value.country)
        writer.name("content")
        contentAdapter.toJson(writer, value.content)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(RxClubCache)"
}
