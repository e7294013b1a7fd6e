/*
 * Reads and writes the outer response object with Moshi's streaming reader and writer, and hands
 * the single data key to the adapter that Moshi resolves for the nested Data type.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdDetailResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CpdDetailResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CpdDetailResponse.Data?> =
      moshi.adapter(CpdDetailResponse.Data::class.java, emptySet(), "data")

  override fun fromJson(reader: JsonReader): CpdDetailResponse {
    var data: CpdDetailResponse.Data? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, here 0 for data, or -1 for any other key,
      // which is then skipped together with its value; if data appears twice the later value wins,
      // and if it never appears data stays null.
      when(reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CpdDetailResponse(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: CpdDetailResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CpdDetailResponse").append(')')
    }
}
