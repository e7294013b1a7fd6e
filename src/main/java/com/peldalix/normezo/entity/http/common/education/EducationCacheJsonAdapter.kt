/*
 * Converts EducationCache to and from a JSON object with the keys country, groupId and content,
 * passing each value to a Moshi adapter made once in the constructor. fromJson accepts the keys in
 * any order, skips unknown ones, and records each key it reads by clearing a bit in a mask. When
 * all three keys arrive it calls the primary constructor. Otherwise it calls the Kotlin
 * default-argument constructor through reflection, passing the mask so the missing arguments take
 * their declared defaults. toJson always writes all three keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.common.education

import com.peldalix.normezo.entity.http.response.benefit.Others
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class EducationCacheJsonAdapter(
  moshi: Moshi
) : JsonAdapter<EducationCache>() {
  /**
   * Each name's position here is the index that selectName returns and the when branches match on,
   * so reordering the names means renumbering the branches.
   */
  private val options: Options = Options.of("country", "groupId", "content")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "country")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "groupId")

  private val contentAdapter: JsonAdapter<List<Others>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Others::class.java), emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<EducationCache>? = null

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("EducationCache").append(')') }

  override fun fromJson(reader: JsonReader): EducationCache {
    val result: EducationCache
    var country: String? = null
    var content: List<Others>? = null
    // This starts at 0 rather than null because Constructor.newInstance cannot pass null into the
    // primitive int parameter when groupId is absent; the still-set mask bit makes that
    // constructor replace the 0 with the default.
    var groupId_: Int? = 0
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
          country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country", 
              "country", reader)
          // Clear bit 0: country was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          groupId_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("groupId", 
              "groupId", reader)
          // Clear bit 1: groupId was read.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", 
              "content", reader)
          // Clear bit 2: content was read.
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 were all cleared. Example: with only country and content present, the
    // mask is 0xfffffffa (-6), not -8, so the else branch runs with bit 1 still set for groupId.
    if (mask0 == 0xfffffff8.toInt()) {
      @Suppress("UNCHECKED_CAST")
      result = EducationCache(
        country = country!!,
        groupId = groupId_!!,
        content = content!!
      )
    } else {
      // Some properties are missing: use the synthetic constructor that fills in defaults.
      var localConstructor: Constructor<EducationCache>? = constructorRef
      if (localConstructor == null) {
        // The parameter list matches the Kotlin default-argument constructor: the three
        // properties, then an int mask, then a DefaultConstructorMarker.
        localConstructor = EducationCache::class.java.getDeclaredConstructor(String::class.java,
            java.lang.Integer.TYPE, List::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      result = localConstructor!!.newInstance(
          country,
          groupId_,
          content,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: EducationCache?) {
    // Wrapping the adapter with nullSafe() writes JSON null for a null value instead of throwing.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("groupId")
    intAdapter.toJson(writer, value_.groupId)
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
