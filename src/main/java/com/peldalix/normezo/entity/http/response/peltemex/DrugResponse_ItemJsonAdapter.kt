/*
 * Converts DrugResponse.Item to and from an 18-key JSON object. The constructor fetches one
 * delegate per distinct property type from Moshi: scalars, the nested manufacturer, distributor,
 * importer and class objects, and lists of forms, categories and generics. fromJson reads the keys
 * in any order, sends each value to its delegate by its index in the options table and builds the
 * Item from the collected locals; toJson writes all 18 keys back in table order through the same
 * delegates.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DrugResponse_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item>() {
  /**
   * selectName returns each name's position here, 0 for id through 17 for composition, and
   * fromJson's numbered branches depend on these positions; adding a key means appending it here,
   * adding a branch with the new index, and adding a write in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "brandName", "manufacturer",
      "distributor", "importer", "rxNeeded", "country", "locale", "class", "form", "categories",
      "generics", "notes", "pregnancyAndBreastfeeding", "indicationDosage", "dosing", "packaging",
      "composition")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * This single string delegate is shared by nine fields: brandName, country, locale, notes,
   * pregnancyAndBreastfeeding, indicationDosage, dosing, packaging and composition; the label is
   * only the first of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "brandName")

  private val manufacturerAdapter: JsonAdapter<DrugResponse.Item.Manufacturer?> =
      moshi.adapter<DrugResponse.Item.Manufacturer?>(DrugResponse.Item.Manufacturer::class.java,
      emptySet(), "manufacturer")

  private val distributorAdapter: JsonAdapter<DrugResponse.Item.Distributor?> =
      moshi.adapter<DrugResponse.Item.Distributor?>(DrugResponse.Item.Distributor::class.java,
      emptySet(), "distributor")

  private val importerAdapter: JsonAdapter<DrugResponse.Item.Importer?> =
      moshi.adapter<DrugResponse.Item.Importer?>(DrugResponse.Item.Importer::class.java,
      emptySet(), "importer")

  private val rxNeededAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "rxNeeded")

  /**
   * The JSON key is "class", which is a Kotlin keyword, so the value travels through a local and a
   * property named clazz.
   */
  private val classAdapter: JsonAdapter<DrugResponse.Item.Class?> =
      moshi.adapter<DrugResponse.Item.Class?>(DrugResponse.Item.Class::class.java, emptySet(),
      "class")

  /**
   * Form, categories and generics are arrays, so each delegate is built for a parameterized List
   * type and converts the elements with the adapter Moshi holds for the element type.
   */
  private val formAdapter: JsonAdapter<List<DrugResponse.Item.Form>?> =
      moshi.adapter<List<DrugResponse.Item.Form>?>(Types.newParameterizedType(List::class.java,
      DrugResponse.Item.Form::class.java), emptySet(), "form")

  private val categoriesAdapter: JsonAdapter<List<DrugResponse.Item.Category>?> =
      moshi.adapter<List<DrugResponse.Item.Category>?>(Types.newParameterizedType(List::class.java,
      DrugResponse.Item.Category::class.java), emptySet(), "categories")

  private val genericsAdapter: JsonAdapter<List<DrugResponse.Item.Generic>?> =
      moshi.adapter<List<DrugResponse.Item.Generic>?>(Types.newParameterizedType(List::class.java,
      DrugResponse.Item.Generic::class.java), emptySet(), "generics")

  override fun fromJson(reader: JsonReader): DrugResponse.Item {
    // All eighteen locals start null; missing keys leave their property null and a duplicated key
    // keeps its last value.
    var id: Int? = null
    var brandName: String? = null
    var manufacturer: DrugResponse.Item.Manufacturer? = null
    var distributor: DrugResponse.Item.Distributor? = null
    var importer: DrugResponse.Item.Importer? = null
    var rxNeeded: Boolean? = null
    var country: String? = null
    var locale: String? = null
    var clazz: DrugResponse.Item.Class? = null
    var form: List<DrugResponse.Item.Form>? = null
    var categories: List<DrugResponse.Item.Category>? = null
    var generics: List<DrugResponse.Item.Generic>? = null
    var notes: String? = null
    var pregnancyAndBreastfeeding: String? = null
    var indicationDosage: String? = null
    var dosing: String? = null
    var packaging: String? = null
    var composition: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // For the key "generics" selectName returns 11, so genericsAdapter parses the array into
      // generics; a key outside the table returns -1 and falls to the skip branch.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> brandName = stringAdapter.fromJson(reader)
        2 -> manufacturer = manufacturerAdapter.fromJson(reader)
        3 -> distributor = distributorAdapter.fromJson(reader)
        4 -> importer = importerAdapter.fromJson(reader)
        5 -> rxNeeded = rxNeededAdapter.fromJson(reader)
        6 -> country = stringAdapter.fromJson(reader)
        7 -> locale = stringAdapter.fromJson(reader)
        8 -> clazz = classAdapter.fromJson(reader)
        9 -> form = formAdapter.fromJson(reader)
        10 -> categories = categoriesAdapter.fromJson(reader)
        11 -> generics = genericsAdapter.fromJson(reader)
        12 -> notes = stringAdapter.fromJson(reader)
        13 -> pregnancyAndBreastfeeding = stringAdapter.fromJson(reader)
        14 -> indicationDosage = stringAdapter.fromJson(reader)
        15 -> dosing = stringAdapter.fromJson(reader)
        16 -> packaging = stringAdapter.fromJson(reader)
        17 -> composition = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue drops the unknown key's entire value, whether scalar, object or array, so
          // unrecognised fields do not stop parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugResponse.Item(
        id = id,
        brandName = brandName,
        manufacturer = manufacturer,
        distributor = distributor,
        importer = importer,
        rxNeeded = rxNeeded,
        country = country,
        locale = locale,
        clazz = clazz,
        form = form,
        categories = categories,
        generics = generics,
        notes = notes,
        pregnancyAndBreastfeeding = pregnancyAndBreastfeeding,
        indicationDosage = indicationDosage,
        dosing = dosing,
        packaging = packaging,
        composition = composition)
  }

  override fun toJson(writer: JsonWriter, item: DrugResponse.Item?) {
    // A null Item cannot be written here; wrapping the adapter with nullSafe() lets null reach the
    // output as JSON null instead.
    if (item == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in the same order as the options table, each one even when its value is
    // null; the writer's serializeNulls setting decides whether null pairs appear.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, item.id)
    writer.name("brandName")
    stringAdapter.toJson(writer, item.brandName)
    writer.name("manufacturer")
    manufacturerAdapter.toJson(writer, item.manufacturer)
    writer.name("distributor")
    distributorAdapter.toJson(writer, item.distributor)
    writer.name("importer")
    importerAdapter.toJson(writer, item.importer)
    writer.name("rxNeeded")
    rxNeededAdapter.toJson(writer, item.rxNeeded)
    writer.name("country")
    stringAdapter.toJson(writer, item.country)
    writer.name("locale")
    stringAdapter.toJson(writer, item.locale)
    writer.name("class")
    classAdapter.toJson(writer, item.clazz)
    writer.name("form")
    formAdapter.toJson(writer, item.form)
    writer.name("categories")
    categoriesAdapter.toJson(writer, item.categories)
    writer.name("generics")
    genericsAdapter.toJson(writer, item.generics)
    writer.name("notes")
    stringAdapter.toJson(writer, item.notes)
    writer.name("pregnancyAndBreastfeeding")
    stringAdapter.toJson(writer, item.pregnancyAndBreastfeeding)
    writer.name("indicationDosage")
    stringAdapter.toJson(writer, item.indicationDosage)
    writer.name("dosing")
    stringAdapter.toJson(writer, item.dosing)
    writer.name("packaging")
    stringAdapter.toJson(writer, item.packaging)
    writer.name("composition")
    stringAdapter.toJson(writer, item.composition)
    writer.endObject()
  }

  /**
   * 42 is only the builder's starting capacity; the text GeneratedJsonAdapter(DrugResponse.Item)
   * is 39 characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("DrugResponse.Item").append(')') }
}
