/*
 * Maps a JSON object to GroupResponse.AccessCode and back, for the keys maxLength, minLength and
 * placeHolder. fromJson records in a bit mask which keys appeared. When all three did, it calls
 * the normal constructor; otherwise it calls the default-filling constructor through reflection
 * and caches it in constructorRef. toJson writes the three fields in that fixed order.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GroupResponse_AccessCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponse.AccessCode>() {
  private val options: JsonReader.Options = JsonReader.Options.of("maxLength", "minLength",
      "placeHolder")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "maxLength")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "placeHolder")

  @Volatile
  private var constructorRef: Constructor<GroupResponse.AccessCode>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponse.AccessCode)"

  override fun fromJson(reader: JsonReader): GroupResponse.AccessCode {
    var maxLength: Int? = null
    var minLength: Int? = null
    var placeHolder: String? = null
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
          maxLength = intAdapter.fromJson(reader)
          // Clearing a bit records presence even when the value is JSON null, so an explicit null
          // is passed on instead of the default. Example: with only maxLength and placeHolder
          // present, the mask is -1 & ~1 & ~4 = -6, which leaves bit 2 set, so minLength takes its
          // default.
          mask = mask and 1.inv()
        }
        1 -> {
          minLength = intAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          placeHolder = stringAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
      }
    }
    reader.endObject()
    // All fields present
    if (mask == -8) {
      return GroupResponse.AccessCode(
          maxLength = maxLength,
          minLength = minLength,
          placeHolder = placeHolder
      )
    }
    // Missing fields go through the synthetic constructor that fills in defaults
    val localConstructor = constructorRef ?: GroupResponse.AccessCode::class.java
        .getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        .also { constructorRef = it }
    // Arguments follow the declared parameter list: the three fields, then the mask telling which
    // ones to default, then null for the marker slot.
    return localConstructor.newInstance(maxLength, minLength, placeHolder, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: GroupResponse.AccessCode?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("maxLength")
    intAdapter.toJson(writer, value.maxLength)
    writer.name("minLength")
    intAdapter.toJson(writer, value.minLength)
    writer.name("placeHolder")
    stringAdapter.toJson(writer, value.placeHolder)
    writer.endObject()
  }
}
