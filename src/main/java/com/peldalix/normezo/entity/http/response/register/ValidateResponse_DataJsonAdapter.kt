/*
 * Turns a JSON object into ValidateResponse.Data and back. It reads only the "success" key,
 * through a Boolean adapter from Moshi, and skips every other key.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class ValidateResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val successAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("ValidateResponse.Data").append(')')
  }

  public override fun fromJson(reader: JsonReader): ValidateResponse.Data {
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a name not in options. The name and its whole value, even a
      // nested one, are skipped, so unknown fields are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> success = successAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // No presence is tracked here: a missing "success" and an explicit null both reach the
    // constructor as null.
    return ValidateResponse.Data(
      success = success
    )
  }

  /**
   * Throws on a null value; wrapping the adapter with nullSafe() writes a JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: ValidateResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    successAdapter.toJson(writer, value_.success)
    writer.endObject()
  }
}
