/*
 * Reads and writes Locale, which has the same five required fields and JSON names as
 * CountryLocalesResponse. Strings pass through one shared adapter and priority through a primitive
 * int adapter. fromJson throws on any JSON null for a known name, skips names it does not know,
 * and after the object closes throws for the first missing property. toJson writes the fields back
 * in options order.
 */
package com.peldalix.normezo.entity.http.response.locales

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

@Suppress("ReplaceNotNullAssertionWithElvisReturn", "unused")
class LocaleJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Locale>() {

  /**
   * These positions are the indexes the when branches in fromJson match, so reordering one means
   * reordering the other.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("android", "ios", "label", "name",
      "priority")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "android")

  /**
   * Primitive int, so priority must be a JSON number within Int range and may not be null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "priority")

  override fun fromJson(reader: JsonReader): Locale {
    var android: String? = null
    var ios: String? = null
    var label: String? = null
    var name: String? = null
    var priority: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A null android value throws at once with the property name and reader path, before later
        // names are read.
        0 -> android = stringAdapter.fromJson(reader) ?: throw unexpectedNull("android", "android",
            reader)
        1 -> ios = stringAdapter.fromJson(reader) ?: throw unexpectedNull("ios", "ios", reader)
        2 -> label = stringAdapter.fromJson(reader) ?: throw unexpectedNull("label", "label", reader)
        3 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        4 -> priority = intAdapter.fromJson(reader) ?: throw unexpectedNull("priority", "priority",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown names are consumed with their values, so extra server fields do not break
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Each elvis runs in argument order, so if android and priority are both absent, android is
    // reported; a repeated name keeps its last value.
    return Locale(
        android = android ?: throw missingProperty("android", "android", reader),
        ios = ios ?: throw missingProperty("ios", "ios", reader),
        label = label ?: throw missingProperty("label", "label", reader),
        name = name ?: throw missingProperty("name", "name", reader),
        priority = priority ?: throw missingProperty("priority", "priority", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Locale?) {
    // A null Locale throws; optional locales need a null-safe wrapper.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("android")
    stringAdapter.toJson(writer, value.android)
    writer.name("ios")
    stringAdapter.toJson(writer, value.ios)
    writer.name("label")
    stringAdapter.toJson(writer, value.label)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("priority")
    intAdapter.toJson(writer, value.priority)
    writer.endObject()
  }

  /**
   * 33 sets only the builder's initial capacity.
   */
  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Locale")
      append(')')
    }
}
