/*
 * Converts GroupResponse.DisplayIcon to and from a JSON object with one "url" key. A one-bit mask
 * notes whether url was seen. If it was, the constructor is called directly; otherwise a reflected
 * constructor lets the class supply its own default for url. That reflected constructor is fetched
 * once and kept in constructorRef for later calls.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResponse_DisplayIconJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse.DisplayIcon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<GroupResponse.DisplayIcon>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponse.DisplayIcon)"

  override fun fromJson(reader: JsonReader): GroupResponse.DisplayIcon {
    var url: String? = null
    // A bit still set means that field was absent and takes its default value
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader)
          // Bit 1 cleared means url appeared, even as JSON null, and that null is then passed
          // through instead of the default.
          mask = mask and 1.inv()
        }
      }
    }
    reader.endObject()
    // All fields present
    if (mask == -2) {
      return GroupResponse.DisplayIcon(
          url = url
      )
    }
    // Missing fields go through the synthetic constructor that fills in defaults
    val localConstructor = constructorRef ?: GroupResponse.DisplayIcon::class.java
        .getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    return localConstructor.newInstance(url, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: GroupResponse.DisplayIcon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
