/*
 * Maps RegistrationBody.Organization.Education to and from a JSON object with the string keys
 * "course" and "educationalAttainment", and reads and writes both through one String adapter.
 * fromJson has no required fields: a missing key or an explicit null leaves that value null,
 * unknown keys are skipped, and the constructor is always called with both values. toJson writes
 * both keys in that fixed order.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.peldalix.normezo.entity.http.request.registration.RegistrationBody.Organization.Education
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegistrationBody_Organization_EducationJsonAdapter(moshi: Moshi) :
    JsonAdapter<Education>() {
  /**
   * Index 0 is "course" and 1 is "educationalAttainment", which matches the when branches in
   * fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("course", "educationalAttainment")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "course")

  override fun fromJson(reader: JsonReader): Education {
    var course: String? = null
    var educationalAttainment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> course = stringAdapter.fromJson(reader)
        1 -> educationalAttainment = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Education(
        course = course,
        educationalAttainment = educationalAttainment
    )
  }

  override fun toJson(writer: JsonWriter, value: Education?) {
    // A null Education cannot be written directly; wrapping the adapter with nullSafe() is how to
    // emit JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("course")
    stringAdapter.toJson(writer, value.course)
    writer.name("educationalAttainment")
    stringAdapter.toJson(writer, value.educationalAttainment)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(RegistrationBody.Organization.Education)"
}
