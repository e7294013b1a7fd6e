/*
 * Reads and writes DrugResponse.Item.Category as a JSON object of id and name, with the same
 * key-matching loop as the other two-field adapters and delegates fetched from Moshi at
 * construction.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Category>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugResponse.Item.Category {
    var id: Int? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 routes to the id delegate and 1 to the name delegate; any other key gets -1 and is
      // skipped with its value.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugResponse.Item.Category(
        id = id,
        name = name)
  }

  override fun toJson(writer: JsonWriter, category: DrugResponse.Item.Category?) {
    // Throws for a null Category instead of writing JSON null.
    if (category == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, category.id)
    writer.name("name")
    nameAdapter.toJson(writer, category.name)
    writer.endObject()
  }

  /**
   * 48 is the builder's starting capacity, and the produced text,
   * GeneratedJsonAdapter(DrugResponse.Item.Category), has exactly 48 characters.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DrugResponse.Item.Category").append(')') }
}
