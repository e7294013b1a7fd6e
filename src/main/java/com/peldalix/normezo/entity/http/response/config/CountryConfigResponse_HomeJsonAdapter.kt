/*
 * Reads and writes a Home value as a JSON object with one known key, "tabs", which holds a list of
 * strings. Both directions go through one list adapter taken from moshi at construction. Reading
 * matches each key against the prebuilt options, where index 0 is "tabs".
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CountryConfigResponse_HomeJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse.Home>() {
  private val options: JsonReader.Options = JsonReader.Options.of("tabs")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tabs")

  override fun fromJson(reader: JsonReader): CountryConfigResponse.Home {
    // Stays null when the object has no "tabs" key, so Home gets null rather than an empty list.
    var tabs: List<String>? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> tabs = nullableListOfStringAdapter.fromJson(reader)
      }
     }
    reader.endObject()
    return CountryConfigResponse.Home(
        tabs = tabs
    )
  }

  override fun toJson(writer: JsonWriter, value_: CountryConfigResponse.Home?) {
    // A null Home is rejected here, so callers that need to write null must wrap the adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("tabs")
    nullableListOfStringAdapter.toJson(writer, value_.tabs)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("CountryConfigResponse.Home").append(')')
     }
}
