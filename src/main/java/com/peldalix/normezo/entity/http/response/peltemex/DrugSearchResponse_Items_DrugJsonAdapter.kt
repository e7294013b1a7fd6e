/*
 * Converts DrugSearchResponse.Items.Drug to and from a JSON object of nine keys. At construction
 * it asks Moshi for Int, String and Boolean adapters. It also asks for one adapter each for the
 * nested Manufacturer, Distributor and Importer types of Items.Drug. fromJson matches each key by
 * its index in options, decodes the value with the matching adapter into a local nullable, and
 * builds the Drug once the object is closed. toJson writes the nine names back in that same order.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug.Distributor
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug.Importer
import com.peldalix.normezo.entity.http.response.peltemex.DrugSearchResponse.Items.Drug.Manufacturer
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugSearchResponse_Items_DrugJsonAdapter(moshi: Moshi) : JsonAdapter<Drug>() {
  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter").append('(').append("DrugSearchResponse.Items.Drug").append(')')
      }

  /**
   * Positions run from id at 0 to locale at 8. For example, "rxNeeded" is 6 and is read with the
   * Boolean adapter. Inserting a name here means renumbering every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brandName", "clientName",
      "manufacturer", "distributor", "importer", "rxNeeded", "country", "locale")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * This one adapter serves brandName, clientName, country and locale alike, since none of them
   * carries a qualifier annotation.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "brandName")

  /**
   * Each of these three adapters hands a whole nested object to the adapter Moshi resolves for
   * that type.
   */
  private val manufacturerAdapter: JsonAdapter<Manufacturer?> =
      moshi.adapter(Manufacturer::class.java, emptySet(), "manufacturer")

  private val distributorAdapter: JsonAdapter<Distributor?> =
      moshi.adapter(Distributor::class.java, emptySet(), "distributor")

  private val importerAdapter: JsonAdapter<Importer?> = moshi.adapter(Importer::class.java,
      emptySet(), "importer")

  /**
   * The Boolean is boxed so that an absent or null rxNeeded stays null rather than becoming false.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "rxNeeded")

  override fun fromJson(reader: JsonReader): Drug {
    var id: Int? = null
    var brandName: String? = null
    var clientName: String? = null
    var manufacturer: Manufacturer? = null
    var distributor: Distributor? = null
    var importer: Importer? = null
    var rxNeeded: Boolean? = null
    var country: String? = null
    var locale: String? = null
    // An object with none of the nine keys still yields a Drug with every field null.
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> brandName = stringAdapter.fromJson(reader)
        2 -> clientName = stringAdapter.fromJson(reader)
        3 -> manufacturer = manufacturerAdapter.fromJson(reader)
        4 -> distributor = distributorAdapter.fromJson(reader)
        5 -> importer = importerAdapter.fromJson(reader)
        6 -> rxNeeded = booleanAdapter.fromJson(reader)
        7 -> country = stringAdapter.fromJson(reader)
        8 -> locale = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Closing the object before construction leaves the reader positioned for the caller.
    reader.endObject()
    return Drug(
        id = id,
        brandName = brandName,
        clientName = clientName,
        manufacturer = manufacturer,
        distributor = distributor,
        importer = importer,
        rxNeeded = rxNeeded,
        country = country,
        locale = locale
    )
  }

  override fun toJson(writer: JsonWriter, value: Drug?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("brandName")
    stringAdapter.toJson(writer, value.brandName)
    writer.name("clientName")
    stringAdapter.toJson(writer, value.clientName)
    writer.name("manufacturer")
    manufacturerAdapter.toJson(writer, value.manufacturer)
    writer.name("distributor")
    distributorAdapter.toJson(writer, value.distributor)
    writer.name("importer")
    importerAdapter.toJson(writer, value.importer)
    writer.name("rxNeeded")
    booleanAdapter.toJson(writer, value.rxNeeded)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.endObject()
  }
}
