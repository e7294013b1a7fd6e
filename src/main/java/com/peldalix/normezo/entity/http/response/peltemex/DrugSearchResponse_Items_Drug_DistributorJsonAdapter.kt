/*
 * Converts DrugSearchResponse.Items.Drug.Distributor to and from a JSON object with id and name.
 * fromJson matches keys by their index in options, decodes them with the Int and String adapters
 * taken from Moshi, and skips any other key. toJson writes both names back in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug.Distributor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugSearchResponse_Items_Drug_DistributorJsonAdapter(moshi: Moshi) :
    JsonAdapter<Distributor>() {
  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter").append('(').append("DrugSearchResponse.Items.Drug.Distributor")
      .append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): Distributor {
    var id: Int? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If the input has id twice, as in {"id":1,"id":2}, the later value 2 is kept.
        0 -> id = intAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the caller's reader continues after this object.
    reader.endObject()
    return Distributor(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Distributor?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Names are written in the same order as options, id then name.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }
}
