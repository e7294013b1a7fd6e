/*
 * Maps a GetUserPostResponseV2 to and from JSON through Moshi; the items property travels under
 * the key "data" and meta under "meta". fromJson clears mask bit 0 or 1 as each key is read. It
 * calls the constructor directly when both keys arrived, and otherwise hands the mask to a cached
 * default-arguments constructor so absent properties take their defaults. The nested meta object
 * is read and written by the adapter Moshi supplies for GetUserPostResponseV2.Meta.
 */
package com.peldalix.normezo.entity.http.response.profile.posts

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class GetUserPostResponseV2JsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserPostResponseV2>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  /**
   * The "items" argument names the property for error reporting; the JSON key matched in fromJson
   * is "data", taken from options.
   */
  private val itemsAdapter: JsonAdapter<List<NewsFeedItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewsFeedItemResponse::class.java),
      emptySet(), "items")

  private val metaAdapter: JsonAdapter<GetUserPostResponseV2.Meta> = moshi.adapter(GetUserPostResponseV2.Meta::class.java,
      emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<GetUserPostResponseV2>? = null

  override fun fromJson(reader: JsonReader): GetUserPostResponseV2 {
    var items: List<NewsFeedItemResponse>? = null
    var meta: GetUserPostResponseV2.Meta? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for "data" throws, naming both the property and the key; a null "meta"
          // below is kept.
          items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "data", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"data":[]} clears only bit 0, leaving 0xfffffffe rather than 0xfffffffc, so the
    // reflective branch runs and meta takes its default.
    return if (mask0 == 0xfffffffc.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetUserPostResponseV2(
          items = items as List<NewsFeedItemResponse>,
          meta = meta
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetUserPostResponseV2> = this.constructorRef ?:
          GetUserPostResponseV2::class.java.getDeclaredConstructor(List::class.java,
          GetUserPostResponseV2.Meta::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // Cached so the reflective lookup happens once per adapter; @Volatile publishes it to
        // other threads.
        this.constructorRef = it
      }
      localConstructor.newInstance(
          items,
          meta,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetUserPostResponseV2?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Written under "data", matching the key fromJson expects, so the output reads back through
    // this adapter.
    writer.name("data")
    itemsAdapter.toJson(writer, value.items)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetUserPostResponseV2").append(')')
    }
}
