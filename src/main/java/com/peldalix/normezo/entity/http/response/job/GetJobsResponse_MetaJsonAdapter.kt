/*
 * Converts the meta JSON object, which holds two integer-list properties, to GetJobsResponse.Meta
 * and back. Both lists are read and written by one shared List<Int> adapter. fromJson clears one
 * mask bit for each property it sees. When both appear it calls the constructor directly;
 * otherwise it uses a reflected default-arguments constructor that is cached for later calls.
 * toJson writes both names in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

@Suppress("ReplaceNotNullAssertionWithElvisReturn", "unused")
class GetJobsResponse_MetaJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetJobsResponse.Meta>() {

  private val options: JsonReader.Options = JsonReader.Options.of("likedPostIds", "followedPostIds")

  /**
   * Types.newParameterizedType describes List of boxed Int so Moshi can resolve an element-aware
   * adapter; both properties share it because their types match.
   */
  private val listOfIntAdapter: JsonAdapter<List<Int>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType),
      emptySet(), "likedPostIds")

  @Volatile
  private var constructorRef: Constructor<GetJobsResponse.Meta>? = null

  override fun fromJson(reader: JsonReader): GetJobsResponse.Meta {
    var likedPostIds: List<Int>? = null
    var followedPostIds: List<Int>? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          likedPostIds = listOfIntAdapter.fromJson(reader)
          // Clearing bit 0 marks likedPostIds as present even if its JSON value was null.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          followedPostIds = listOfIntAdapter.fromJson(reader)
          // Bit 1 belongs to followedPostIds; its position must match the constructor's parameter
          // order.
          mask0 = mask0 and (1 shl 1).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 and 1 cleared is -4; if only likedPostIds appeared, mask0 would be -3, bit 1
    // would stay set and followedPostIds would take its default below.
    if (mask0 == -4) {
      // Every property was present, so the constructor can be called directly.
      return GetJobsResponse.Meta(
          likedPostIds = likedPostIds,
          followedPostIds = followedPostIds
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<GetJobsResponse.Meta> = this.constructorRef
        ?: GetJobsResponse.Meta::class.java.getDeclaredConstructor(
            List::class.java, List::class.java, Int::class.javaPrimitiveType,
            DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The mask goes after the two lists and before the marker passed as null, matching the
    // parameter types requested above.
    return localConstructor.newInstance(likedPostIds, followedPostIds, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: GetJobsResponse.Meta?) {
    // A null Meta throws instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likedPostIds")
    listOfIntAdapter.toJson(writer, value.likedPostIds)
    writer.name("followedPostIds")
    listOfIntAdapter.toJson(writer, value.followedPostIds)
    writer.endObject()
  }

  /**
   * 49 sets only the builder's starting capacity.
   */
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetJobsResponse.Meta")
      append(')')
    }
}
