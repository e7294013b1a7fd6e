/*
 * Reads and writes GetHomeScreenFeedResponse, mapping "data" to items and "meta" to meta through
 * adapters Moshi resolves for those types. Both constructor parameters have defaults, so fromJson
 * records in a bit mask which keys it saw. If both appeared, it calls the constructor directly.
 * Otherwise it calls the mask-taking constructor, found once by reflection and cached, so the
 * omitted parameters get their defaults.
 */
package com.peldalix.normezo.entity.http.response

import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedItemResponse
import com.peldalix.normezo.entity.http.response.newsfeed.NewsFeedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class GetHomeScreenFeedResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetHomeScreenFeedResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "data",
      "meta"
  )

  private val itemsAdapter: JsonAdapter<MutableList<NewsFeedItemResponse>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java,
      NewsFeedItemResponse::class.java), emptySet(), "items")

  private val metaAdapter: JsonAdapter<NewsFeedResponse.Meta?> = moshi.adapter(
      NewsFeedResponse.Meta::class.java, emptySet(), "meta")

  /**
   * Volatile so a constructor found on one thread is visible to others. Two threads racing here
   * only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<GetHomeScreenFeedResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenFeedResponse)"

  override fun fromJson(reader: JsonReader): GetHomeScreenFeedResponse {
    var items: MutableList<NewsFeedItemResponse>? = null
    var meta: NewsFeedResponse.Meta? = null
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null is stored as null and still clears the bit, so the result holds
          // null rather than the empty-list default.
          items = itemsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc is -1 with bits 0 and 1 cleared, the one state where both keys were present.
    return if (mask0 == 0xfffffffc.toInt()) {
      GetHomeScreenFeedResponse(
          items = items,
          meta = meta
      )
    } else {
      val localConstructor: Constructor<GetHomeScreenFeedResponse> =
          this.constructorRef ?:
          GetHomeScreenFeedResponse::class.java.getDeclaredConstructor(MutableList::class.java,
              NewsFeedResponse.Meta::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Example: with only "data" present, mask0 is 0xfffffffe. Bit 1 is still set, so the
      // constructor uses meta's default of null and ignores the meta argument. The trailing null
      // fills the marker parameter.
      localConstructor.newInstance(
          items,
          meta,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetHomeScreenFeedResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    itemsAdapter.toJson(writer, value.items)
    writer.name("meta")
    metaAdapter.toJson(writer, value.meta)
    writer.endObject()
  }
}
