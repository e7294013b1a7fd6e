/*
 * Converts a CpdPoint to and from a JSON object with Moshi, using nested String and Double
 * adapters taken from the Moshi instance at construction. fromJson gathers "label" and
 * "pointsEarned" into locals, skips any other key, and builds the point after the object closes.
 * toJson writes both keys in that fixed order.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdResponse_Data_CpdPointJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CpdResponse.Data.CpdPoint>() {
  /**
   * selectName returns a name's position in this list, so 0 and 1 in fromJson depend on this
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("label", "pointsEarned")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "label")

  /**
   * javaObjectType gives the boxed Double, so a JSON null can be read.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "pointsEarned")

  override fun toString(): String = "GeneratedJsonAdapter(CpdResponse.Data.CpdPoint)"

  override fun fromJson(reader: JsonReader): CpdResponse.Data.CpdPoint {
    var label: String? = null
    var pointsEarned: Double? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = stringAdapter.fromJson(reader)
        1 -> pointsEarned = doubleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing key leaves its field null, and a repeated key keeps the last value read.
    return CpdResponse.Data.CpdPoint(
        label = label,
        pointsEarned = pointsEarned
    )
  }

  override fun toJson(writer: JsonWriter, value_: CpdResponse.Data.CpdPoint?) {
    // A null value throws instead of writing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    stringAdapter.toJson(writer, value_.label)
    writer.name("pointsEarned")
    doubleAdapter.toJson(writer, value_.pointsEarned)
    writer.endObject()
  }
}
