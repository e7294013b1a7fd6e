/*
 * Maps GetUserPostResponseV2.Meta to and from a JSON object with the single key "count" through
 * Moshi. fromJson clears mask bit 0 when the key is read. With the key present the constructor is
 * called directly; without it, a cached default-arguments constructor receives the mask so the
 * declared default applies. toJson writes the count back.
 */
package com.peldalix.normezo.entity.http.response.profile.posts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class GetUserPostResponseV2_MetaJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetUserPostResponseV2.Meta>() {

  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val countAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType,
      emptySet(), "count")

  @Volatile
  private var constructorRef: Constructor<GetUserPostResponseV2.Meta>? = null

  override fun fromJson(reader: JsonReader): GetUserPostResponseV2.Meta {
    // 0 is only a placeholder passed when "count" is absent; the set bit makes the constructor use
    // its own default.
    var count: Int? = 0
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
          // A JSON null throws instead of counting as missing.
          count = countAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"count":5} leaves 0xfffffffe and yields count 5 directly; {"other":1} skips the
    // unknown key, keeps -1 and uses the default.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      GetUserPostResponseV2.Meta(
          count = count!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<GetUserPostResponseV2.Meta> = this.constructorRef ?:
          GetUserPostResponseV2.Meta::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // The final null fills the marker parameter that sets this constructor apart.
      localConstructor.newInstance(
          count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetUserPostResponseV2.Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value.count)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("GetUserPostResponseV2.Meta").append(')')
    }
}
