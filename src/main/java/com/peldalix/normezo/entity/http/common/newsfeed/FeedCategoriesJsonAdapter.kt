/*
 * Converts FeedCategories to and from a JSON object with four required keys: the strings label,
 * type and analyticsKey, and the boolean isClickable. fromJson keeps each value in a nullable
 * local, where null means the key was not seen, and builds the object only after the closing
 * brace. No defaults are used, so any missing key fails the parse. toJson writes the four keys in
 * the same order as the option list.
 */
package com.peldalix.normezo.entity.http.common.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FeedCategoriesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FeedCategories>() {
  private val options: Options = Options.of("label", "type", "analyticsKey", "isClickable")

  /**
   * One String adapter serves all three string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.java, emptySet(), "isClickable")

  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter(").append("FeedCategories").append(')') }

  override fun fromJson(reader: JsonReader): FeedCategories {
    reader.beginObject()
    var label: String? = null
    var type: String? = null
    var analyticsKey: String? = null
    var isClickable: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A key that is present with a JSON null fails at once through unexpectedNull; a key that
        // never appears is caught later through missingProperty.
        0 -> label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label", "label",
            reader)
        1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
            reader)
        2 -> analyticsKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "analyticsKey", "analyticsKey", reader)
        3 -> isClickable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "isClickable", "isClickable", reader)
      }
    }
    reader.endObject()
    // Arguments are checked in the order written, so when several keys are missing the error names
    // the first of them, for example label before isClickable.
    return FeedCategories(
        label = label ?: throw Util.missingProperty("label", "label", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader),
        analyticsKey = analyticsKey ?: throw Util.missingProperty("analyticsKey", "analyticsKey",
            reader),
        isClickable = isClickable ?: throw Util.missingProperty("isClickable", "isClickable",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: FeedCategories?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("analyticsKey")
    stringAdapter.toJson(writer, value_.analyticsKey)
    writer.name("isClickable")
    booleanAdapter.toJson(writer, value_.isClickable)
    writer.endObject()
  }
}
