/*
 * Converts between JSON objects and Translation, accepting the keys "name", "country", "locale"
 * and "languageCode" in any order and skipping all others. Every field is nullable, so a missing
 * key or a JSON null never fails the parse. fromJson clears one bit of mask0 for each known key it
 * reads. When all four bits are cleared, Translation is built directly; otherwise the Kotlin
 * defaults constructor is found by reflection, cached in constructorRef, and given mask0 so that
 * absent fields take their declared defaults. toJson always writes all four keys.
 */
package com.peldalix.normezo.entity.http.response.translation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TranslationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Translation>() {
  /**
   * Indices 0 to 3 select the branches in fromJson, and -1 means an unknown key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "country", "locale",
      "languageCode")

  /**
   * Shared by name, country and locale; its nullable type lets a JSON null come back as null
   * instead of throwing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val languageCodeAdapter: JsonAdapter<Translation.LanguageCode?> =
      moshi.adapter(Translation.LanguageCode::class.java, emptySet(), "languageCode")

  @Volatile
  private var constructorRef: Constructor<Translation>? = null

  public override fun fromJson(reader: JsonReader): Translation {
    // Bits 0 to 3 stand for name, country, locale and languageCode, in that order.
    var mask0 = -1
    var name: String? = null
    var country: String? = null
    var locale: String? = null
    var languageCode: Translation.LanguageCode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // name: kotlin.String?
          name = stringAdapter.fromJson(reader)
          // The bit is cleared even when the value is a JSON null, so an explicit null counts as
          // present and is passed on as given.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          // country: kotlin.String?
          country = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          // locale: kotlin.String?
          locale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          // languageCode: com.peldalix.normezo.entity.http.response.translation.Translation.LanguageCode?
          languageCode = languageCodeAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, with only "name" and "locale" present, mask0 is -1 with bits 0 and 2 cleared,
    // which is 0xFFFFFFFA. That is not 0xFFFFFFF0, so the reflective path is taken.
    if (mask0 == 0xFFFFFFF0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return Translation(
          name = name,
          country = country,
          locale = locale,
          languageCode = languageCode
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<Translation> = this.constructorRef ?:
          Translation::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Translation.LanguageCode::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The trailing null fills the marker parameter, and mask0 tells the constructor which
      // arguments to replace with their defaults.
      return localConstructor.newInstance(
          name,
          country,
          locale,
          languageCode,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: Translation?) {
    // A null value cannot be written by this adapter; wrapping it with nullSafe() handles null
    // before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("country")
    stringAdapter.toJson(writer, value_.country)
    writer.name("locale")
    stringAdapter.toJson(writer, value_.locale)
    writer.name("languageCode")
    languageCodeAdapter.toJson(writer, value_.languageCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Translation").append(')') }
}
