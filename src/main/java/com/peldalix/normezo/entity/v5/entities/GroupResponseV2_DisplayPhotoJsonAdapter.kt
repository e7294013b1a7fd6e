/*
 * Maps GroupResponseV2.DisplayPhoto to and from a JSON object that carries one "url" key, using a
 * single string adapter. fromJson collects url while scanning keys, then calls the constructor
 * once the object closes. toJson throws on a null value and otherwise writes url.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupResponseV2_DisplayPhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponseV2.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponseV2.DisplayPhoto)"

  override fun fromJson(reader: JsonReader): GroupResponseV2.DisplayPhoto {
    var url: String? = null
    reader.beginObject()
    // Index -1 from selectName means the name is not in options, so the name and its whole value
    // are skipped. A missing url simply stays null, and a repeated one overwrites the earlier
    // value.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> url = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GroupResponseV2.DisplayPhoto(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: GroupResponseV2.DisplayPhoto?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
