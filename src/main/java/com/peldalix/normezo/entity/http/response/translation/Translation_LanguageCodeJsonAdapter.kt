/*
 * Converts between JSON objects and Translation.LanguageCode, which holds the optional "android"
 * and "ios" strings. fromJson reads both keys in any order, skips all others, and clears one bit
 * of mask0 for each key it finds. If both keys appear, the ordinary constructor is used. Otherwise
 * the Kotlin defaults constructor is found by reflection, cached, and given mask0 so that missing
 * fields take their defaults.
 */
package com.peldalix.normezo.entity.http.response.translation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class Translation_LanguageCodeJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Translation.LanguageCode>() {
  /**
   * Index 0 selects android, index 1 selects ios, and -1 means any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android", "ios")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "android")

  @Volatile
  private var constructorRef: Constructor<Translation.LanguageCode>? = null

  public override fun fromJson(reader: JsonReader): Translation.LanguageCode {
    var android: String? = null
    var ios: String? = null
    // Bit 0 stands for android and bit 1 for ios; either bit is cleared even if the value read is
    // a JSON null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // android: kotlin.String?
          android = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          // ios: kotlin.String?
          ios = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // When both keys are read, mask0 is 0xFFFFFFFC. With only "ios", it is 0xFFFFFFFD, so android
    // falls back to its default.
    if (mask0 == 0xFFFFFFFC.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Translation.LanguageCode(
          android = android,
          ios = ios
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Translation.LanguageCode> = this.constructorRef ?:
          Translation.LanguageCode::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The cached constructor is reused on later calls, and the final null fills the marker
      // parameter.
      return localConstructor.newInstance(
          android,
          ios,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Translation.LanguageCode?) {
    // A null value cannot be written by this adapter; wrapping it with nullSafe() handles null
    // before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value_.android)
    writer.name("ios")
    stringAdapter.toJson(writer, value_.ios)
    writer.endObject()
  }

  public override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("Translation.LanguageCode").append(')') }
}
