/*
 * Maps DrugGenericResponse.Packaging.Drug.Importer to and from a two-key JSON object, id and name;
 * construction fetches the Int and String delegates from Moshi, fromJson collects the values into
 * locals before building the Importer, and toJson writes both keys back through the same
 * delegates.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugGenericResponse_Packaging_Drug_ImporterJsonAdapter(moshi: Moshi) : JsonAdapter<DrugGenericResponse.Packaging.Drug.Importer>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugGenericResponse.Packaging.Drug.Importer {
    // Both start null: a missing id or name stays null in the result, and a repeated key
    // overwrites the earlier value.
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
    reader.endObject()
    return DrugGenericResponse.Packaging.Drug.Importer(
        id = id,
        name = name)
  }

  override fun toJson(writer: JsonWriter, importer: DrugGenericResponse.Packaging.Drug.Importer?) {
    // A null Importer is rejected here rather than written as JSON null; callers needing that must
    // use nullSafe() as the message says.
    if (importer == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, importer.id)
    writer.name("name")
    nameAdapter.toJson(writer, importer.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(57) {
      append("GeneratedJsonAdapter(").append("DrugGenericResponse.Packaging.Drug.Importer")
      append(')') }
}
