/*
 * Converts DrugSearchResponse.Items.Drug.Manufacturer to and from a JSON object with id and name.
 * Both adapters come from the Moshi passed in and are kept for every call. fromJson fills nullable
 * locals by key index and builds the object at the end. toJson writes the two fields back in the
 * same order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug.Manufacturer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugSearchResponse_Items_Drug_ManufacturerJsonAdapter(moshi: Moshi) :
    JsonAdapter<Manufacturer>() {
  override fun toString(): String = buildString(59) {
      append("GeneratedJsonAdapter").append('(').append("DrugSearchResponse.Items.Drug.Manufacturer")
      .append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  /**
   * The Integer type is boxed so that an absent id reads as null instead of 0.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): Manufacturer {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Manufacturer(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Manufacturer?) {
    // Only a null Manufacturer is refused, while null fields inside one are still passed to their
    // adapters.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
