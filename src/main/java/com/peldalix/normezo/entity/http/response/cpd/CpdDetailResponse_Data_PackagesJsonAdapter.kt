/*
 * Handles the wrapper object around the package list: the data key is read or written as a List of
 * DataPackage through a list adapter, and other keys are ignored on input.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CpdDetailResponse_Data_PackagesJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CpdDetailResponse.Data.Packages>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * Types.newParameterizedType keeps the element type, which a plain List class would lose to
   * erasure, so Moshi can pick the DataPackage adapter for each element.
   */
  private val dataAdapter:
      JsonAdapter<List<CpdDetailResponse.Data.Packages.DataPackage>?> =
          moshi.adapter(Types.newParameterizedType(List::class.java, CpdDetailResponse.Data.Packages.DataPackage::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): CpdDetailResponse.Data.Packages {
    var data: List<CpdDetailResponse.Data.Packages.DataPackage>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        0 -> data = dataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // If the input object has no data key, the result is still a Packages, but its list is null
    // rather than empty.
    reader.endObject()
    return CpdDetailResponse.Data.Packages(
        data = data
    )
  }

  override fun toJson(writer: JsonWriter, value_: CpdDetailResponse.Data.Packages?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  override fun toString(): String = buildString(65) {
      append("GeneratedJsonAdapter(").append("CpdDetailResponse.Data.Packages").append(')')
    }
}
