/*
 * Maps the JSON object returned for an email verification onto EmailVerificationResponse and back
 * through Moshi, with success as its only field. Reading scans the keys once and requires a
 * non-null success; writing emits exactly that key inside one object.
 */
package com.peldalix.normezo.entity.http.response.profile.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class EmailVerificationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<EmailVerificationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  /**
   * Resolved once at construction with the primitive Boolean type, so it yields a non-null value
   * or the read fails.
   */
  private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  public override fun fromJson(reader: JsonReader): EmailVerificationResponse {
    var success: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys, such as extra server fields, are consumed name first and then value, so
          // the loop can move on.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          success = successAdapter.fromJson(reader) ?: throw Util.unexpectedNull("success", "success",
              reader)
        }
      }
    }
    reader.endObject()
    // If success was never seen, the variable is still null and a missing-property exception is
    // thrown instead of using a default.
    return EmailVerificationResponse(
        success = success ?: throw Util.missingProperty("success", "success", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: EmailVerificationResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    successAdapter.toJson(writer, value_.success)
    writer.endObject()
  }

  public override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("EmailVerificationResponse").append(')') }
}
