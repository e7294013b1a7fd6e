/*
 * Converts NewsFeedCache to and from a JSON object with the keys items, likedPostIds and
 * followedPostIds, using Moshi adapters fetched once in the constructor. fromJson reads keys in
 * any order, skips unknown ones and clears one mask bit per key it sees. It then calls the primary
 * constructor, or, if some key was absent, a constructor found by reflection that fills the
 * missing properties with their Kotlin default values. toJson writes all three keys in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.common.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class NewsFeedCacheJsonAdapter(
        moshi: Moshi
) : JsonAdapter<NewsFeedCache>() {
    /**
     * selectName returns the index of the matched name here, so cases 0, 1 and 2 in fromJson must
     * stay in this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("items", "likedPostIds", "followedPostIds")
    private val itemsAdapter: JsonAdapter<List<NewsFeedItemResponse>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, NewsFeedItemResponse::class.java), emptySet(),
            "items")
    /**
     * Serves both likedPostIds and followedPostIds, since both are lists of Int.
     */
    private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(
            Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(),
            "likedPostIds")
    /**
     * Looked up on the first read that has a missing key, then reused. Volatile so that a value
     * stored by one thread is seen by others.
     */
    @Volatile
    private var cachedConstructor: Constructor<NewsFeedCache>? = null
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): NewsFeedCache {
        var items: List<NewsFeedItemResponse>? = null
        reader.beginObject()
        var likedPostIds: List<Int>? = null
        var followedPostIds: List<Int>? = null
        // A set bit marks a parameter that was not read and keeps its default value.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    items = itemsAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("items",
                                    "items", reader)
                    // A repeated key overwrites the earlier value, and its bit stays cleared.
                    mask0 = mask0 and (0x1
                            .inv())
                }
                1 -> {
                    likedPostIds = intListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("likedPostIds",
                                    "likedPostIds", reader)
                    mask0 = mask0 and 0x2
                            .inv()
                }
                2 -> {
                    followedPostIds = intListAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("followedPostIds",
                                    "followedPostIds", reader)
                    mask0 = mask0 and 0x4
                            .inv()
                }
            }
        }
        reader.endObject()
        
        // 0xFFFFFFF8 is -1 with bits 0 to 2 cleared, so all three keys were read. Each branch
        // throws on null, so none of the casts sees null.
        return if (mask0 == 0xFFFFFFF8.toInt()) {
            @Suppress("UNCHECKED_CAST")
            NewsFeedCache(items as List<NewsFeedItemResponse>, likedPostIds as MutableList<Int>,
                    followedPostIds as MutableList<Int>)
        } else {
            // Example: with only items present the mask is 0xFFFFFFFE. Bits 1 and 2 stay set, so
            // both id lists are passed as null and Kotlin substitutes their default values. The
            // trailing null fills the marker parameter.
            val localConstructor: Constructor<NewsFeedCache> = this.cachedConstructor
                    ?: NewsFeedCache::class.java.getDeclaredConstructor(List::class.java,
                            List::class.java, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.cachedConstructor = it }
            localConstructor.newInstance(items, likedPostIds, followedPostIds, mask0, null)
        }
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: NewsFeedCache?) {
        // Null is rejected rather than written; a caller that needs JSON null must wrap the
        // adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("items")
        itemsAdapter.toJson(writer, value.items)
        writer.name("likedPostIds")
        intListAdapter.toJson(writer, value.likedPostIds)
        writer.name("followedPostIds")
        intListAdapter.toJson(writer, value.followedPostIds)
        writer.endObject()
    }
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(NewsFeedCache)"
    }
}
