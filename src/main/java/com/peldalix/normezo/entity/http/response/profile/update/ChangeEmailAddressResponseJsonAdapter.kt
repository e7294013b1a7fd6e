/*
 * Converts the JSON body of an email-address change response to and from
 * ChangeEmailAddressResponse with Moshi, using one boolean key, success. fromJson reads the object
 * in one pass, skips unknown keys, and fails if success is null or absent; toJson writes that
 * single key.
 */
package com.peldalix.normezo.entity.http.response.profile.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangeEmailAddressResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ChangeEmailAddressResponse>() {
  /**
   * Lets selectName match a key by index: 0 means success, and -1 means any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  public override fun fromJson(reader: JsonReader): ChangeEmailAddressResponse {
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // A JSON null for success is rejected here rather than stored, because the target field
          // is a non-null Boolean.
          success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
        }
      }
    }
    reader.endObject()
    // success is still null only when the key never appeared, so a missing-property error is
    // raised that names the reader's path.
    return ChangeEmailAddressResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ChangeEmailAddressResponse?): Unit {
    if (value_ == null) {
      // There is no null form on write; callers that need null output must wrap this adapter with
      // nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    successAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("ChangeEmailAddressResponse").append(')') }
}
