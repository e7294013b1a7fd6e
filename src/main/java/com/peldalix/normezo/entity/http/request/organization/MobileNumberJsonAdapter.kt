/*
 * Converts MobileNumber to and from a JSON object whose only field is the required string rawText;
 * other names are skipped on read.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class MobileNumberJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MobileNumber>() {
  private val options: JsonReader.Options = JsonReader.Options.of("rawText")

  private val rawTextAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "rawText")

  override fun fromJson(reader: JsonReader): MobileNumber {
    var rawText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for rawText throws unexpectedNull at once, naming the property.
        0 ->
          rawText = rawTextAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("rawText", "rawText", reader)
      }
    }
    reader.endObject()
    // If rawText never appeared it is still null here, so missingProperty is thrown; an empty
    // object therefore fails.
    return MobileNumber(
      rawText = rawText ?: throw Util.missingProperty("rawText", "rawText", reader),
    )
  }

  override fun toJson(writer: JsonWriter, number: MobileNumber?) {
    // Null values are rejected; use nullSafe() to allow them.
    if (number == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rawText")
    rawTextAdapter.toJson(writer, number.rawText)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MobileNumber)"
}
