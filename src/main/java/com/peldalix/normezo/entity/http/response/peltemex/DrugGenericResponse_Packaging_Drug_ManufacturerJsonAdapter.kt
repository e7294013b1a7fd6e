/*
 * Serialises DrugGenericResponse.Packaging.Drug.Manufacturer as a JSON object holding an id and a
 * name. Its two delegate adapters come from the Moshi instance at construction; fromJson loops
 * over the object's keys, dispatching known ones by their index in the options table and skipping
 * the rest, and toJson writes id then name.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Packaging_Drug_ManufacturerJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Packaging.Drug.Manufacturer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugGenericResponse.Packaging.Drug.Manufacturer {
    var id: Int? = null
    var name: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For {"name":"X","id":3} the loop first sees index 1 then index 0, so key order in the
      // input does not matter.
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
    return DrugGenericResponse.Packaging.Drug.Manufacturer(
        id = id,
        name = name)
  }

  override fun toJson(writer: JsonWriter, manufacturer: DrugGenericResponse.Packaging.Drug.Manufacturer?) {
    // Only a non-null Manufacturer can be written; a null one raises NullPointerException.
    if (manufacturer == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, manufacturer.id)
    writer.name("name")
    nameAdapter.toJson(writer, manufacturer.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("DrugGenericResponse.Packaging.Drug.Manufacturer")
      append(')') }
}
