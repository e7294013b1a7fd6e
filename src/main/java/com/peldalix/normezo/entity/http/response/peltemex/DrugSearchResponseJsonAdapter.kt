/*
 * Converts DrugSearchResponse to and from a JSON object whose only recognised key is items, an
 * array. The list adapter is resolved from Moshi for List<Items>, so each element is decoded by
 * the adapter Moshi supplies for Items. Every other key is skipped along with its value.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DrugSearchResponseJsonAdapter(moshi: Moshi) : JsonAdapter<DrugSearchResponse>() {
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter").append('(').append("DrugSearchResponse").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * newParameterizedType keeps the element type, which a bare List class would lose to erasure.
   */
  private val listAdapter: JsonAdapter<List<Items>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Items::class.java), emptySet(),
      "items")

  override fun fromJson(reader: JsonReader): DrugSearchResponse {
    var items: List<Items>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // {"items":[]} gives an empty list, while {} leaves items null.
        0 -> items = listAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugSearchResponse(
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value: DrugSearchResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    listAdapter.toJson(writer, value.items)
    writer.endObject()
  }
}
