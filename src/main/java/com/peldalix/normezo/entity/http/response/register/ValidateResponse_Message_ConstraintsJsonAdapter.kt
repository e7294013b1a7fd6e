/*
 * Maps a JSON object with an "isEmailFree" string to ValidateResponse.Message.Constraints and
 * back. It is the nested step for the "constraints" value that the Message adapter reads through
 * Moshi.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ValidateResponse_Message_ConstraintsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateResponse.Message.Constraints>() {
  /**
   * With a single option, selectName returns 0 for "isEmailFree" and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isEmailFree")

  private val isEmailFreeAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "isEmailFree")

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("ValidateResponse.Message.Constraints").append(')')
  }

  public override fun fromJson(reader: JsonReader): ValidateResponse.Message.Constraints {
    var isEmailFree: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> isEmailFree = isEmailFreeAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // A missing or null "isEmailFree" both give null, and the value stays a string with no
    // conversion.
    return ValidateResponse.Message.Constraints(
      isEmailFree = isEmailFree
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateResponse.Message.Constraints?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Whether a null isEmailFree is written or its name is dropped depends on the writer's
    // serializeNulls setting.
    writer.beginObject()
    writer.name("isEmailFree")
    isEmailFreeAdapter.toJson(writer, value_.isEmailFree)
    writer.endObject()
  }
}
