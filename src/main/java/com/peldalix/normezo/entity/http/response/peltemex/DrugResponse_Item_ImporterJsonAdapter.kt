/*
 * Converts DrugResponse.Item.Importer to and from a JSON object with id and name. fromJson walks
 * the keys and matches each against the options list by index. It decodes each value with the Int
 * or String adapter taken from Moshi at construction. toJson writes the same two names in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_ImporterJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Importer>() {
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter").append('(').append("DrugResponse.Item.Importer").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugResponse.Item.Importer {
    var id: Int? = null
    var name: String? = null
    // This fails unless the next token opens an object, so a JSON null or an array is not accepted
    // here.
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
    // Consumes the closing brace so the caller's reader continues after this object.
    reader.endObject()
    return DrugResponse.Item.Importer(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: DrugResponse.Item.Importer?) {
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
