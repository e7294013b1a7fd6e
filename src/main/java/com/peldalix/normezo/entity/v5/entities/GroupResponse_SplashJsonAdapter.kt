/*
 * Maps JSON objects with "url" and "background" keys to GroupResponse.Splash and back, handling
 * both keys with one string adapter. fromJson clears one mask bit per key seen. It calls the plain
 * constructor when both keys appear, and otherwise a cached reflected constructor that supplies
 * defaults for the absent ones. toJson writes url, then background.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResponse_SplashJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse.Splash>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "background")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<GroupResponse.Splash>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponse.Splash)"

  override fun fromJson(reader: JsonReader): GroupResponse.Splash {
    var url: String? = null
    var background: String? = null
    // A bit still set means that field was absent and takes its default value
    var mask = -1
    reader.beginObject()
    // Keys are matched by their position in options, so index 0 is url and index 1 is background.
    // Reordering options would require reordering these branches and the mask bits.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader)
          mask = mask and 1.inv()
        }
        1 -> {
          background = stringAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
      }
    }
    reader.endObject()
    // All fields present
    if (mask == -4) {
      return GroupResponse.Splash(
          url = url,
          background = background
      )
    }
    // Missing fields go through the synthetic constructor that fills in defaults
    val localConstructor = constructorRef ?: GroupResponse.Splash::class.java
        .getDeclaredConstructor(String::class.java, String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // Bit 1 of the mask stands for url and bit 2 for background, lining up with the constructor's
    // parameter order.
    return localConstructor.newInstance(url, background, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: GroupResponse.Splash?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("background")
    stringAdapter.toJson(writer, value.background)
    writer.endObject()
  }
}
