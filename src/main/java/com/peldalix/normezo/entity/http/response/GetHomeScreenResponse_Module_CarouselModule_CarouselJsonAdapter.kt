package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Module.CarouselModule.Carousel

/**
 * Moshi adapter for Carousel; the JSON name "data" maps to the Kotlin property items.
 */
class GetHomeScreenResponse_Module_CarouselModule_CarouselJsonAdapter(moshi: Moshi) :
    JsonAdapter<Carousel>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The trailing "items" is only the property name used in error messages; the wire name comes
   * from options.
   */
  private val itemListAdapter: JsonAdapter<List<Carousel.Item>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Carousel.Item::class.java), emptySet(),
      "items")

  override fun toString(): String =
      "GeneratedJsonAdapter(GetHomeScreenResponse.Module.CarouselModule.Carousel)"

  override fun fromJson(reader: JsonReader): Carousel {
    var title: String? = null
    var items: List<Carousel.Item>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = stringAdapter.fromJson(reader)
        // Index 1 is "data", the second entry in options.
        1 -> items = itemListAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing fields are passed as null; this type keeps no defaults mask.
    return Carousel(
        title = title,
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: Carousel?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    // Writes the wire name "data", not "items", so the output reads back through fromJson.
    writer.name("data")
    itemListAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
