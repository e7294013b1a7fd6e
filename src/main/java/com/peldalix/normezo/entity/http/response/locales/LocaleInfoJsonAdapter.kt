/*
 * Converts LocaleInfo, with a required code string, hasGroup flag, home string list and version
 * number, to and from JSON. Each property has an adapter for its own type. fromJson stops with an
 * exception when a known name holds JSON null, and again after the object ends if any property
 * never appeared. toJson writes the four properties in the same order as the options list.
 */
package com.peldalix.normezo.entity.http.response.locales

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("ReplaceNotNullAssertionWithElvisReturn", "unused")
class LocaleInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LocaleInfo>() {

  /**
   * Index order here must match the when branches: 0 code, 1 hasGroup, 2 home, 3 version.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "hasGroup", "home",
      "version")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "code")

  /**
   * The primitive boolean adapter accepts only JSON true or false for hasGroup.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasGroup")

  /**
   * The parameterized ArrayList type makes home come back as an ArrayList<String>, as the
   * property's type requires.
   */
  private val stringListAdapter: JsonAdapter<ArrayList<String>> =
      moshi.adapter(Types.newParameterizedType(ArrayList::class.java, String::class.java),
      emptySet(), "home")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "version")

  override fun fromJson(reader: JsonReader): LocaleInfo {
    var code: String? = null
    var hasGroup: Boolean? = null
    var home: ArrayList<String>? = null
    var version: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> code = stringAdapter.fromJson(reader) ?: throw unexpectedNull("code", "code", reader)
        // A JSON null flag is rejected instead of read as false.
        1 -> hasGroup = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasGroup",
            "hasGroup", reader)
        // A null list is rejected, but an empty array is accepted and gives an empty ArrayList.
        2 -> home = stringListAdapter.fromJson(reader) ?: throw unexpectedNull("home", "home",
            reader)
        // version uses the primitive int adapter, so a missing number is never treated as zero.
        3 -> version = intAdapter.fromJson(reader) ?: throw unexpectedNull("version", "version",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each missing property throws here in argument order; for example, an object with only code
    // and home reports hasGroup first.
    return LocaleInfo(
        code = code ?: throw missingProperty("code", "code", reader),
        hasGroup = hasGroup ?: throw missingProperty("hasGroup", "hasGroup", reader),
        home = home ?: throw missingProperty("home", "home", reader),
        version = version ?: throw missingProperty("version", "version", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: LocaleInfo?) {
    // A null LocaleInfo throws instead of producing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    stringAdapter.toJson(writer, value.code)
    writer.name("hasGroup")
    booleanAdapter.toJson(writer, value.hasGroup)
    writer.name("home")
    stringListAdapter.toJson(writer, value.home)
    writer.name("version")
    intAdapter.toJson(writer, value.version)
    writer.endObject()
  }

  /**
   * 40 is the builder's starting capacity, not a limit.
   */
  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("LocaleInfo")
      append(')')
    }
}
