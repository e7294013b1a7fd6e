/*
 * Reads and writes ValidateEmailBody as a JSON object whose only handled key is "email", using one
 * String adapter. Every other key is skipped while reading, and a missing or null email yields a
 * body with a null email. toJson writes the single "email" key.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidateEmailBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateEmailBody>() {
  /**
   * With a single name, selectName yields 0 for "email" and -1 for every other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun fromJson(reader: JsonReader): ValidateEmailBody {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> email = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // userNameField is a computed property, not a constructor parameter, so email is the only
    // value passed in.
    return ValidateEmailBody(
        email = email
    )
  }

  override fun toJson(writer: JsonWriter, value: ValidateEmailBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ValidateEmailBody)"
}
