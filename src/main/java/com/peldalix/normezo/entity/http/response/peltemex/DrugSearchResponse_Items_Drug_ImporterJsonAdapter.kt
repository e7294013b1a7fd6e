/*
 * Converts DrugSearchResponse.Items.Drug.Importer to and from a JSON object with id and name. The
 * options list drives key matching in fromJson, and the Int and String adapters from Moshi decode
 * and encode each value. toJson rejects a null Importer and otherwise writes both fields in order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug.Importer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugSearchResponse_Items_Drug_ImporterJsonAdapter(moshi: Moshi) : JsonAdapter<Importer>() {
  override fun toString(): String = buildString(55) {
      append("GeneratedJsonAdapter").append('(').append("DrugSearchResponse.Items.Drug.Importer")
      .append(')') }

  /**
   * Matching uses these exact names, so a key spelled Id or ID gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): Importer {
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
    // Consumes the closing brace so the caller's reader continues after this object.
    reader.endObject()
    return Importer(
        id = id,
        name = name
    )
  }

  override fun toJson(writer: JsonWriter, value: Importer?) {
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
