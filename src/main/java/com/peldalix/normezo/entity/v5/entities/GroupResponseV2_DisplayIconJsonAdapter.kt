/*
 * Converts between a JSON object and GroupResponseV2.DisplayIcon, whose only mapped key is "url".
 * Reading walks the object key by key and matches each name against options; the result is built
 * from whatever url was seen. Writing emits the single url field.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupResponseV2_DisplayIconJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupResponseV2.DisplayIcon>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = "GeneratedJsonAdapter(GroupResponseV2.DisplayIcon)"

  override fun fromJson(reader: JsonReader): GroupResponseV2.DisplayIcon {
    var url: String? = null
    reader.beginObject()
    // Unknown keys are skipped along with their values. If "url" is absent, the result has url =
    // null; if it appears twice, the last value wins.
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
    return GroupResponseV2.DisplayIcon(
        url = url
    )
  }

  override fun toJson(writer: JsonWriter, value: GroupResponseV2.DisplayIcon?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }
}
