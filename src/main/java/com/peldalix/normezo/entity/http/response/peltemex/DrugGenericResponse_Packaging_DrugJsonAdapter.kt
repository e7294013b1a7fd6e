/*
 * Converts between JSON objects and DrugGenericResponse.Packaging.Drug values with Moshi's
 * streaming reader and writer. Delegate adapters for each property type are fetched from Moshi
 * once. fromJson matches each key against a precomputed name table and passes the value to the
 * matching delegate, then builds the Drug from the collected locals. toJson writes the same eight
 * keys in table order through the same delegates.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Packaging_DrugJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Packaging.Drug>() {
  /**
   * The position of each name here is the index selectName returns, so it must stay in step with
   * the numbered branches in fromJson; swapping "country" and "locale" here without swapping the
   * branches would store country values into locale.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brandName",
      "manufacturer", "distributor", "importer", "rxNeeded", "country", "locale")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * One string delegate serves brandName, country and locale alike; the label passed is just the
   * first field that uses it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "brandName")

  private val manufacturerAdapter:
      JsonAdapter<DrugGenericResponse.Packaging.Drug.Manufacturer?> =
      moshi.adapter<DrugGenericResponse.Packaging.Drug.Manufacturer?>(DrugGenericResponse.Packaging.Drug.Manufacturer::class.java,
      emptySet(), "manufacturer")

  private val distributorAdapter:
      JsonAdapter<DrugGenericResponse.Packaging.Drug.Distributor?> =
      moshi.adapter<DrugGenericResponse.Packaging.Drug.Distributor?>(DrugGenericResponse.Packaging.Drug.Distributor::class.java,
      emptySet(), "distributor")

  private val importerAdapter:
      JsonAdapter<DrugGenericResponse.Packaging.Drug.Importer?> =
      moshi.adapter<DrugGenericResponse.Packaging.Drug.Importer?>(DrugGenericResponse.Packaging.Drug.Importer::class.java,
      emptySet(), "importer")

  private val rxNeededAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "rxNeeded")

  override fun fromJson(reader: JsonReader): DrugGenericResponse.Packaging.Drug {
    // Every field starts as null, so a key absent from the JSON leaves its property null, and a
    // key repeated in the object keeps only its last value.
    var id: Int? = null
    var brandName: String? = null
    var manufacturer: DrugGenericResponse.Packaging.Drug.Manufacturer? = null
    var distributor: DrugGenericResponse.Packaging.Drug.Distributor? = null
    var importer: DrugGenericResponse.Packaging.Drug.Importer? = null
    var rxNeeded: Boolean? = null
    var country: String? = null
    var locale: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> brandName = stringAdapter.fromJson(reader)
        2 -> manufacturer = manufacturerAdapter.fromJson(reader)
        3 -> distributor = distributorAdapter.fromJson(reader)
        4 -> importer = importerAdapter.fromJson(reader)
        5 -> rxNeeded = rxNeededAdapter.fromJson(reader)
        6 -> country = stringAdapter.fromJson(reader)
        7 -> locale = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName consumes the unmatched key, skipValue discards its whole value,
          // including any nested object or array, so parsing continues with the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugGenericResponse.Packaging.Drug(
        id = id,
        brandName = brandName,
        manufacturer = manufacturer,
        distributor = distributor,
        importer = importer,
        rxNeeded = rxNeeded,
        country = country,
        locale = locale)
  }

  override fun toJson(writer: JsonWriter, drug: DrugGenericResponse.Packaging.Drug?) {
    if (drug == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.name("id")
    idAdapter.toJson(writer, drug.id)
    writer.name("brandName")
    stringAdapter.toJson(writer, drug.brandName)
    writer.name("manufacturer")
    manufacturerAdapter.toJson(writer, drug.manufacturer)
    writer.name("distributor")
    distributorAdapter.toJson(writer, drug.distributor)
    writer.name("importer")
    importerAdapter.toJson(writer, drug.importer)
    writer.name("rxNeeded")
    rxNeededAdapter.toJson(writer, drug.rxNeeded)
    writer.name("country")
    stringAdapter.toJson(writer, drug.country)
    writer.name("locale")
    stringAdapter.toJson(writer, drug.locale)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DrugGenericResponse.Packaging.Drug").append(')') }
}
