/*
 * Maps RegistrationBody.Organization.Work to and from a JSON object with the string keys
 * "position" and "businessNature", and handles both through one String adapter. Neither key is
 * required when reading: an absent key or a JSON null leaves that value null, and unknown keys are
 * skipped. toJson writes both keys in the same fixed order.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.peldalix.normezo.entity.http.request.registration.RegistrationBody.Organization.Work
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationBody_Organization_WorkJsonAdapter(moshi: Moshi) :
    JsonAdapter<Work>() {
  /**
   * Index 0 is "position" and 1 is "businessNature", which matches the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("position", "businessNature")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "position")

  override fun fromJson(reader: JsonReader): Work {
    var position: String? = null
    var businessNature: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> position = stringAdapter.fromJson(reader)
        1 -> businessNature = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Work(
        position = position,
        businessNature = businessNature
    )
  }

  override fun toJson(writer: JsonWriter, value: Work?) {
    // A null Work is rejected rather than written as JSON null; nullSafe() is the way to allow
    // that.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("position")
    stringAdapter.toJson(writer, value.position)
    writer.name("businessNature")
    stringAdapter.toJson(writer, value.businessNature)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(RegistrationBody.Organization.Work)"
}
