/*
 * Maps DrugResponse.Item.Class to and from a JSON object with an id and a name, collecting parsed
 * values into locals before constructing the Class and writing the two keys back in id-then-name
 * order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_ClassJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Class>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugResponse.Item.Class {
    // A JSON object without id or name yields a Class with that property null; repeated keys keep
    // their last value.
    var id: Int? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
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
    // endObject consumes the closing brace, leaving the reader positioned after this object for
    // the caller's next read.
    reader.endObject()
    return DrugResponse.Item.Class(
        id = id,
        name = name)
  }

  override fun toJson(writer: JsonWriter, clazz: DrugResponse.Item.Class?) {
    // A null Class raises NullPointerException rather than producing JSON null.
    if (clazz == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, clazz.id)
    writer.name("name")
    nameAdapter.toJson(writer, clazz.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("DrugResponse.Item.Class").append(')') }
}
