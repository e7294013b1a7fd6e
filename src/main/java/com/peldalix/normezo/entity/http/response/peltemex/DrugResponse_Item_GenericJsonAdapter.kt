/*
 * Converts DrugResponse.Item.Generic to and from a JSON object with the keys id, name, country and
 * locale. The constructor gets an Int adapter and one String adapter from the given Moshi, and
 * fromJson and toJson pass each field's value through them. Keys are matched by their index in the
 * options list, so that list, the when branches in fromJson and the names written in toJson must
 * stay in step.
 */
package com.peldalix.normezo.entity.http.response.peltemex

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DrugResponse_Item_GenericJsonAdapter(moshi: Moshi) : JsonAdapter<DrugResponse.Item.Generic>() {
  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter").append('(').append("DrugResponse.Item.Generic").append(')') }

  /**
   * selectName returns a name's position in this list, so id is 0 and locale is 3, which are the
   * numbers the when branches below match on.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "country",
      "locale")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "name")

  override fun fromJson(reader: JsonReader): DrugResponse.Item.Generic {
    var id: Int? = null
    var name: String? = null
    var country: String? = null
    var locale: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A missing key leaves its variable null, and a repeated key overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        2 -> country = stringAdapter.fromJson(reader)
        3 -> locale = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array in full, so the loop resumes at the next
          // key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return DrugResponse.Item.Generic(
        id = id,
        name = name,
        country = country,
        locale = locale
    )
  }

  override fun toJson(writer: JsonWriter, value: DrugResponse.Item.Generic?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.name("locale")
    stringAdapter.toJson(writer, value.locale)
    writer.endObject()
  }
}
