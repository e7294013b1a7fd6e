/*
 * Converts DrugSearchResponse.Items to and from a JSON object with id, type, drug and generic. The
 * scalar fields use Moshi's Int and String adapters. drug and generic are handed to the adapters
 * Moshi resolves for Items.Drug and Items.Generic, so their nested objects are decoded there. The
 * four keys are matched by their index in options, which must follow the order of the when
 * branches.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Generic
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugSearchResponse_ItemsJsonAdapter(moshi: Moshi) : JsonAdapter<Items>() {
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter").append('(').append("DrugSearchResponse.Items").append(')') }

  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "drug", "generic")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  private val drugAdapter: JsonAdapter<Drug?> = moshi.adapter(Drug::class.java, emptySet(), "drug")

  private val genericAdapter: JsonAdapter<Generic?> = moshi.adapter(Generic::class.java,
      emptySet(), "generic")

  override fun fromJson(reader: JsonReader): Items {
    var id: Int? = null
    var type: String? = null
    var drug: Drug? = null
    var generic: Generic? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> type = stringAdapter.fromJson(reader)
        2 -> drug = drugAdapter.fromJson(reader)
        // Nothing links type to which of drug and generic is present, and each is filled only when
        // its key appears.
        3 -> generic = genericAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys were absent arrive here as null, because no field is required.
    return Items(
        id = id,
        type = type,
        drug = drug,
        generic = generic
    )
  }

  override fun toJson(writer: JsonWriter, value: Items?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes the keys in the same order as options, with drug and generic as nested objects.
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("drug")
    drugAdapter.toJson(writer, value.drug)
    writer.name("generic")
    genericAdapter.toJson(writer, value.generic)
    writer.endObject()
  }
}
