/*
 * Converts between a JSON object and ValidateResponse.Message. It reads "property" as a nullable
 * string and "constraints" through a Constraints adapter from Moshi. Unlike the other key,
 * "constraints" must be present and non-null. A missing key or a null value stops parsing with an
 * exception that carries the reader's path.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ValidateResponse_MessageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateResponse.Message>() {
  private val options: JsonReader.Options = JsonReader.Options.of("property", "constraints")

  private val propertyAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "property")

  private val constraintsAdapter: JsonAdapter<ValidateResponse.Message.Constraints> =
      moshi.adapter(ValidateResponse.Message.Constraints::class.java, emptySet(), "constraints")

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("ValidateResponse.Message").append(')')
  }

  public override fun fromJson(reader: JsonReader): ValidateResponse.Message {
    var property: String? = null
    var constraints: ValidateResponse.Message.Constraints? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> property = propertyAdapter.fromJson(reader)
        // An explicit null for "constraints" fails here through Util.unexpectedNull, before the
        // object is finished.
        1 -> constraints = constraintsAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull("constraints",
            "constraints", reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // If constraints is still null here, the key never appeared, so Util.missingProperty throws.
    // "property" may be missing or null and passes through as null.
    return ValidateResponse.Message(
      property = property,
      constraints = constraints ?: throw Util.missingProperty("constraints",
          "constraints", reader)
    )
  }

  /**
   * Throws on a null value; nullSafe() is the wrapper that writes a JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: ValidateResponse.Message?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("property")
    propertyAdapter.toJson(writer, value_.property)
    writer.name("constraints")
    constraintsAdapter.toJson(writer, value_.constraints)
    writer.endObject()
  }
}
