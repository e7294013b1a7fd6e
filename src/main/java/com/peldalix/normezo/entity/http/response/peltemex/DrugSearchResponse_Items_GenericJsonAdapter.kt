/*
 * Converts between a JSON generic-drug object and DrugSearchResponse.Items.Generic, which has four
 * properties: id, name, country and locale. Unlike the event adapters it makes no required or
 * non-null checks. Each property becomes null when its name is absent or its value is null, so
 * even {} yields an object with all four fields null. It uses one nullable Int adapter from Moshi
 * and one String adapter shared by the three text properties.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugSearchResponse_Items_GenericJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DrugSearchResponse.Items.Generic>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "country", "locale")

  /**
   * The boxed Integer type lets id be null.
   */
  private val idAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * Typed as non-null String, but its results go into nullable variables without a check, so a
   * JSON null for name, country or locale passes through as null.
   */
  private val nameAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "name")

  override fun toString(): String = "GeneratedJsonAdapter(DrugSearchResponse.Items.Generic)"

  /**
   * Duplicate names keep the last value read, and unknown names are consumed with skipName and
   * skipValue.
   */
  override fun fromJson(reader: JsonReader): DrugSearchResponse.Items.Generic {
    var id: Int? = null
    var name: String? = null
    var country: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        2 -> country = nameAdapter.fromJson(reader)
        3 -> locale = nameAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugSearchResponse.Items.Generic(
        id = id,
        name = name,
        country = country,
        locale = locale
    )
  }

  /**
   * A null Generic throws. For a non-null one, every field, null or not, is still handed to its
   * adapter under its name.
   */
  override fun toJson(writer: JsonWriter, `value`: DrugSearchResponse.Items.Generic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("country")
    nameAdapter.toJson(writer, value.country)
    writer.name("locale")
    nameAdapter.toJson(writer, value.locale)
    writer.endObject()
  }
}
