/*
 * Reads and writes GetReactionsResponse.Connection as a JSON object with a single id, using
 * Moshi's adapter for nullable Int. Unknown keys are skipped, and a missing id gives a Connection
 * whose id is null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetReactionsResponse_ConnectionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetReactionsResponse.Connection>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(GetReactionsResponse.Connection)"

  override fun fromJson(reader: JsonReader): GetReactionsResponse.Connection {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Index 0 is the only entry in options; if the id key repeats, its last value is kept.
        0 -> id = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReactionsResponse.Connection(
        id = id,
    )
  }

  /**
   * As in the other adapters here, null input throws rather than writing a JSON null.
   */
  override fun toJson(writer: JsonWriter, value: GetReactionsResponse.Connection?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
