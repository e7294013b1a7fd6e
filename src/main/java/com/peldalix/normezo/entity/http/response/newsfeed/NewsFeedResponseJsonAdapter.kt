/*
 * Converts the top-level news feed response. The feed entries sit under the JSON key "data" but
 * are held in the property items. The liked and followed post id lists share one adapter, and
 * pinned posts resolve the same list type through their own adapter field. fromJson clears one of
 * five mask bits per key seen. With all five present it calls the constructor directly; otherwise
 * a cached reflective constructor receives the mask so the class defaults the missing lists or
 * meta.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class NewsFeedResponseJsonAdapter(moshi: Moshi) : JsonAdapter<NewsFeedResponse>() {
  
  /**
   * Index 0 is "data", which fills items; the indices must line up with the when branches and
   * their bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "likedPostIds",
      "followedPostIds", "pinnedPosts", "meta")
  
  /**
   * The "items" label names the property, while the JSON key read and written is "data".
   */
  private val listOfNewsFeedItemResponseAdapter: JsonAdapter<List<NewsFeedItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewsFeedItemResponse::class.java),
      emptySet(), "items")
  
  /**
   * Used for both likedPostIds and followedPostIds.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "likedPostIds")
  
  private val pinnedPostsAdapter: JsonAdapter<List<NewsFeedItemResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, NewsFeedItemResponse::class.java),
      emptySet(), "pinnedPosts")
  
  private val metaAdapter: JsonAdapter<NewsFeedResponse.Meta> =
      moshi.adapter(NewsFeedResponse.Meta::class.java, emptySet(), "meta")
  
  @Volatile
  private var constructorRef: Constructor<NewsFeedResponse>? = null
  
  override fun toString(): String = "GeneratedJsonAdapter(NewsFeedResponse)"
  
  override fun fromJson(reader: JsonReader): NewsFeedResponse {
    reader.beginObject()
    // Each property read from JSON clears its bit; properties left set use their defaults.
    var mask = -1
    var items: List<NewsFeedItemResponse>? = null
    var likedPostIds: List<Int>? = null
    var followedPostIds: List<Int>? = null
    var pinnedPosts: List<NewsFeedItemResponse>? = null
    var meta: NewsFeedResponse.Meta? = null
    
    while (reader.hasNext()) {
      // Unknown keys fall to -1 and are skipped with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          items = listOfNewsFeedItemResponseAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          likedPostIds = listOfIntAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          followedPostIds = listOfIntAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        3 -> {
          pinnedPosts = pinnedPostsAdapter.fromJson(reader)
          mask = mask and 8.inv()
        }
        4 -> {
          meta = metaAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
      }
    }
    reader.endObject()
    // Clearing the five low bits of -1 yields -32. If "pinnedPosts" is absent, bit 8 stays set,
    // the mask is -24, and the reflective path supplies the default.
    if (mask == -32) {
      return NewsFeedResponse(items, likedPostIds, followedPostIds, pinnedPosts, meta)
    }
    // The signature is four List parameters, Meta, the int mask, then the marker, in property
    // order.
    val localConstructor: Constructor<NewsFeedResponse> = this.constructorRef
        ?: NewsFeedResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
        List::class.java, List::class.java, NewsFeedResponse.Meta::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { this.constructorRef = it }
    return localConstructor.newInstance(items, likedPostIds, followedPostIds, pinnedPosts, meta,
        mask, null)
  }
  
  override fun toJson(writer: JsonWriter, value: NewsFeedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes items back under "data", mirroring how fromJson reads it.
    writer.name("data")
    listOfNewsFeedItemResponseAdapter.toJson(writer, value.items)
    writer.name("likedPostIds")
    listOfIntAdapter.toJson(writer, value.likedPostIds)
    writer.name("followedPostIds")
    listOfIntAdapter.toJson(writer, value.followedPostIds)
    writer.name("pinnedPosts")
    pinnedPostsAdapter.toJson(writer, value.pinnedPosts)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
