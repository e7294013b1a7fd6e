/*
 * Converts Meta to and from a JSON object with the keys count, userPerInterests and
 * postsPerTopics, handing each value to an adapter obtained from the Moshi instance at
 * construction. Reading collects the values into locals, then builds Meta either directly or
 * through Kotlin's default-argument constructor, chosen by a bitmask of which defaulted lists
 * appeared. Writing emits all three names in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta>() {
  /**
   * selectName returns the index of a key in this list, so the order here must match the branch
   * numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "userPerInterests",
      "postsPerTopics")

  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val userPerInterestsAdapter: JsonAdapter<List<Meta.UsersPerInterest>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Meta.UsersPerInterest::class.java),
      emptySet(), "userPerInterests")

  private val postsPerTopicsAdapter: JsonAdapter<List<Meta.PostsPerTopics>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Meta.PostsPerTopics::class.java),
      emptySet(), "postsPerTopics")

  @Volatile
  private var constructorRef: Constructor<Meta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Meta)"

  override fun fromJson(reader: JsonReader): Meta {
    var count: Int? = null
    var userPerInterests: List<Meta.UsersPerInterest>? = null
    var postsPerTopics: List<Meta.PostsPerTopics>? = null
    // A cleared bit marks a defaulted property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> count = countAdapter.fromJson(reader)
        1 -> {
          userPerInterests = userPerInterestsAdapter.fromJson(reader)
          // Clears bit 1 (value 2), the bit the default constructor checks for userPerInterests;
          // count sits at bit 0 and has no default, so its bit is never cleared.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          postsPerTopics = postsPerTopicsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This value is -1 with bits 1 and 2 cleared, meaning both lists were present. For
    // {"count":3,"postsPerTopics":[]}, mask0 ends as 0xfffffffb, so the reflective branch runs and
    // userPerInterests takes its default of null.
    if (mask0 == 0xfffffff9.toInt()) {
      return Meta(
          count = count,
          userPerInterests = userPerInterests,
          postsPerTopics = postsPerTopics
      )
    } else {
      // Some properties were absent, so use the synthetic constructor that applies the defaults.
      val localConstructor: Constructor<Meta> = this.constructorRef
          ?: Meta::class.java.getDeclaredConstructor(Int::class.javaObjectType, List::class.java,
          List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      return localConstructor.newInstance(
          count,
          userPerInterests,
          postsPerTopics,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.name("userPerInterests")
    userPerInterestsAdapter.toJson(writer, value.userPerInterests)
    writer.name("postsPerTopics")
    postsPerTopicsAdapter.toJson(writer, value.postsPerTopics)
    writer.endObject()
  }
}
