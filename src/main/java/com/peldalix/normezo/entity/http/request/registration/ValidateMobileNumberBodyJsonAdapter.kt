/*
 * Converts ValidateMobileNumberBody to and from a JSON object with the single key
 * "primaryPhoneNumber", which is read and written through one String adapter. Unrecognised keys
 * are skipped while reading, and an absent key or a JSON null leaves the number null in the
 * resulting body. toJson emits just that one key.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ValidateMobileNumberBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ValidateMobileNumberBody>() {
  /**
   * With one name, selectName yields 0 for "primaryPhoneNumber" and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("primaryPhoneNumber")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "primaryPhoneNumber")

  override fun fromJson(reader: JsonReader): ValidateMobileNumberBody {
    var primaryPhoneNumber: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> primaryPhoneNumber = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // userNameField has a fixed getter and no constructor parameter, so only the phone number is
    // passed.
    return ValidateMobileNumberBody(
        primaryPhoneNumber = primaryPhoneNumber
    )
  }

  override fun toJson(writer: JsonWriter, value: ValidateMobileNumberBody?) {
    // Throws on a null body rather than writing JSON null; nullSafe() is the route for nullable
    // values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("primaryPhoneNumber")
    stringAdapter.toJson(writer, value.primaryPhoneNumber)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ValidateMobileNumberBody)"
}
