/*
 * Converts DrugResponse.Item.Manufacturer to and from a JSON object with id and name. The Int and
 * String adapters come from Moshi once, at construction, and are reused on every call. fromJson
 * fills a local per key and then builds the object, and toJson writes both names back in the order
 * of options.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_ManufacturerJsonAdapter(moshi: Moshi) :
    JsonAdapter<DrugResponse.Item.Manufacturer>() {
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter").append('(').append("DrugResponse.Item.Manufacturer").append(')')
      }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugResponse.Item.Manufacturer {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        // An id or name that is absent, or given as JSON null, stays null in the result.
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugResponse.Item.Manufacturer(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: DrugResponse.Item.Manufacturer?) {
    // A null Manufacturer is refused outright, while a null id or name inside one is handed to its
    // adapter.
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
