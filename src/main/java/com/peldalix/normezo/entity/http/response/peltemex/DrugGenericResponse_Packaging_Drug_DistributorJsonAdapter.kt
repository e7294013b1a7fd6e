/*
 * Reads and writes DrugGenericResponse.Packaging.Drug.Distributor as a JSON object with an id and
 * a name, using delegate adapters fetched once from Moshi at construction; fromJson accepts the
 * keys in any order and toJson emits id before name.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Packaging_Drug_DistributorJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Packaging.Drug.Distributor>() {
  /**
   * Index 0 is id and 1 is name; selectName returns these indices, so the branches in fromJson
   * rely on this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugGenericResponse.Packaging.Drug.Distributor {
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
          // An unrecognised key such as "code" makes selectName return -1 without consuming it,
          // hence skipName runs before skipValue discards the value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugGenericResponse.Packaging.Drug.Distributor(
        id = id,
        name = name)
  }

  override fun toJson(writer: JsonWriter, distributor: DrugGenericResponse.Packaging.Drug.Distributor?) {
    if (distributor == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, distributor.id)
    writer.name("name")
    nameAdapter.toJson(writer, distributor.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("DrugGenericResponse.Packaging.Drug.Distributor")
      append(')') }
}
