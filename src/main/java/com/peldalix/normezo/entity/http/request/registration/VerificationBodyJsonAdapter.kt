/*
 * Maps a JSON object with the names "type", "email" and "primaryPhoneNumber" to a VerificationBody
 * and back, using one shared string adapter for all three values. Reading walks the object's names
 * once and stores each matched value in a local. Any other name is skipped together with its
 * value. Writing always emits all three names in that fixed order.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class VerificationBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<VerificationBody>() {
  /**
   * The index of each name here is the number fromJson matches on: 0 is "type", 1 is "email" and 2
   * is "primaryPhoneNumber".
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "type",
      "email",
      "primaryPhoneNumber"
  )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  override fun toString(): String = "GeneratedJsonAdapter(VerificationBody)"

  override fun fromJson(reader: JsonReader): VerificationBody {
    var type: String? = null
    var email: String? = null
    var primaryPhoneNumber: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader)
        1 -> email = stringAdapter.fromJson(reader)
        2 -> primaryPhoneNumber = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A name absent from the JSON leaves its field null, and if a name repeats, the last value
    // read wins.
    return VerificationBody(
        type = type,
        email = email,
        primaryPhoneNumber = primaryPhoneNumber
    )
  }

  override fun toJson(writer: JsonWriter, value: VerificationBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("primaryPhoneNumber")
    stringAdapter.toJson(writer, value.primaryPhoneNumber)
    writer.endObject()
  }
}
