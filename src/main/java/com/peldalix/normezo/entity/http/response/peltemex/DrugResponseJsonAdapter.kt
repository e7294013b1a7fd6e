/*
 * Wraps a list of DrugResponse.Item under a single "items" key: fromJson skips every other key and
 * passes the array to a list adapter obtained from Moshi, and toJson writes the list back under
 * the same key.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DrugResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Types.newParameterizedType builds the runtime type List<DrugResponse.Item>, letting Moshi
   * supply a collection adapter that converts each element with the adapter it holds for the Item
   * type.
   */
  private val itemsAdapter: JsonAdapter<List<DrugResponse.Item>> =
      moshi.adapter<List<DrugResponse.Item>>(Types.newParameterizedType(List::class.java,
      DrugResponse.Item::class.java), emptySet(), "items")

  override fun fromJson(reader: JsonReader): DrugResponse {
    // Stays null when the JSON has no items key.
    var items: List<DrugResponse.Item>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugResponse(
        items = items)
  }

  override fun toJson(writer: JsonWriter, response: DrugResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, response.items)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DrugResponse").append(')') }
}
