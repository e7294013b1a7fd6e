/*
 * Handles the wrapper object around the point list in the same way as the packages wrapper: data
 * is read or written as a List of DataPoint through a parameterized list adapter, and any other
 * key is skipped.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CpdDetailResponse_Data_PointsJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CpdDetailResponse.Data.Points>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter:
      JsonAdapter<List<CpdDetailResponse.Data.Points.DataPoint>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, CpdDetailResponse.Data.Points.DataPoint::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): CpdDetailResponse.Data.Points {
    var data: List<CpdDetailResponse.Data.Points.DataPoint>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // An input such as {"data": [...], "total": 4} keeps the list and discards total through
      // skipName and skipValue, so extra keys do not break parsing.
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
    return CpdDetailResponse.Data.Points(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: CpdDetailResponse.Data.Points?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * The text names the adapter for debugging, and the 62 passed to buildString is only a starting
   * capacity.
   */
  override fun toString(): String = buildString(62) {
      append("GeneratedJsonAdapter(").append("CpdDetailResponse.Data.Points").append(')')
    }
}
