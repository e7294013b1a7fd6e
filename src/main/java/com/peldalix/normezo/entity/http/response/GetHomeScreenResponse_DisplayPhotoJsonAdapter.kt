/*
 * Maps GetHomeScreenResponse.DisplayPhoto to and from an object with "width", "height" and "url",
 * all read and written as strings through one shared string adapter. Every key is optional: an
 * absent key leaves its field null, a repeated key keeps the last value, and any other key is
 * skipped with its value.
 */
package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class GetHomeScreenResponse_DisplayPhotoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetHomeScreenResponse.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "width",
      "height",
      "url"
  )

  /**
   * The "width" passed here is only the field name Moshi attaches to lookup errors. The same
   * adapter instance handles all three keys.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "width")

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse.DisplayPhoto)"

  override fun fromJson(reader: JsonReader): GetHomeScreenResponse.DisplayPhoto {
    var width: String? = null
    var height: String? = null
    var url: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> width = stringAdapter.fromJson(reader)
        1 -> height = stringAdapter.fromJson(reader)
        2 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetHomeScreenResponse.DisplayPhoto(
        width = width,
        height = height,
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: GetHomeScreenResponse.DisplayPhoto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writing always emits all three names, in the same order as the options list.
    writer.beginObject()
    writer.name("width")
    stringAdapter.toJson(writer, value.width)
    writer.name("height")
    stringAdapter.toJson(writer, value.height)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
