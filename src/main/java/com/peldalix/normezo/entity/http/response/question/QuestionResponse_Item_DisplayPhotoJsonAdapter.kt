/*
 * Converts a display photo entry, QuestionResponse.Item.DisplayPhoto, whose url, width and height
 * are all read and written as nullable strings. fromJson takes the keys in any order, ignores
 * unknown ones and leaves missing or null ones null. toJson writes the three keys in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class QuestionResponse_Item_DisplayPhotoJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuestionResponse.Item.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  /**
   * One String adapter is shared by all three keys, so width and height are kept as text rather
   * than numbers.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "url")

  public override fun fromJson(reader: JsonReader): QuestionResponse.Item.DisplayPhoto {
    var url: String? = null
    var width: String? = null
    var height: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Indices follow the options order: url, width, height.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader)
        }
        1 -> {
          width = stringAdapter.fromJson(reader)
        }
        2 -> {
          height = stringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    return QuestionResponse.Item.DisplayPhoto(
        url = url,
        width = width,
        height = height
    )
  }

  public override fun toJson(writer: JsonWriter, photo: QuestionResponse.Item.DisplayPhoto?): Unit {
    // There is no null form on write; a null photo must be handled by wrapping this adapter with
    // nullSafe().
    if (photo == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, photo.url)
    writer.name("width")
    stringAdapter.toJson(writer, photo.width)
    writer.name("height")
    stringAdapter.toJson(writer, photo.height)
    writer.endObject()
  }

  public override fun toString(): String = buildString(70) {
      append("GeneratedJsonAdapter(").append("QuestionResponse.Item.DisplayPhoto").append(')') }
}
