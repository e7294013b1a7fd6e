/*
 * Maps a GetUserPostResponse to and from a JSON object with the keys "items", "likedPostIds" and
 * "followedPostIds" through Moshi. fromJson skips unknown keys and clears mask bit 0, 1 or 2 as
 * each known key is read. It builds the object directly only when all three keys arrived;
 * otherwise it passes the mask to a cached default-arguments constructor, so missing properties
 * take their declared defaults. toJson writes all three keys in that order.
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

class GetUserPostResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserPostResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("items", "likedPostIds",
      "followedPostIds")

  private val itemsAdapter: JsonAdapter<List<NewsFeedItemResponse>> = moshi.adapter(Types.newParameterizedType(List::class.java, NewsFeedItemResponse::class.java),
      emptySet(), "items")

  /**
   * One adapter serves both id lists; the element type is the boxed Int because a List cannot hold
   * primitives.
   */
  private val intListAdapter: JsonAdapter<List<Int>> = moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "likedPostIds")

  @Volatile
  private var constructorRef: Constructor<GetUserPostResponse>? = null

  override fun fromJson(reader: JsonReader): GetUserPostResponse {
    var items: List<NewsFeedItemResponse>? = null
    var likedPostIds: List<Int>? = null
    var followedPostIds: List<Int>? = null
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
          // A null "items" throws, while null id lists below are accepted and stored.
          items = itemsAdapter.fromJson(reader) ?: throw unexpectedNull("items", "items", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
        1 -> {
          likedPostIds = intListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000002.inv()
        }
        2 -> {
          followedPostIds = intListAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000004.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"items":[],"likedPostIds":[1]} clears bits 0 and 1, giving 0xfffffffc instead of
    // 0xfffffff8, so the reflective branch runs and followedPostIds gets its default.
    return if (mask0 == 0xfffffff8.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetUserPostResponse(
          items = items as List<NewsFeedItemResponse>,
          likedPostIds = likedPostIds,
          followedPostIds = followedPostIds
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetUserPostResponse> = this.constructorRef ?:
          GetUserPostResponse::class.java.getDeclaredConstructor(List::class.java, List::class.java,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // items may still be null here when its key was absent; bit 0 then tells the constructor to
      // use the default instead.
      localConstructor.newInstance(
          items,
          likedPostIds,
          followedPostIds,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetUserPostResponse?) {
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

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetUserPostResponse").append(')')
    }
}
