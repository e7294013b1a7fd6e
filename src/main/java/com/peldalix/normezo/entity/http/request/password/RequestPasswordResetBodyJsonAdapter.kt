/*
 * Reads and writes RequestPasswordResetBody as a JSON object with a single string field, email.
 * fromJson skips every other key and rejects both an explicit null and a missing email. toJson
 * emits only the email field and refuses a null body.
 */
package com.peldalix.normezo.entity.http.request.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class RequestPasswordResetBodyJsonAdapter(moshi: Moshi) : JsonAdapter<RequestPasswordResetBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("email")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "email")

  override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("RequestPasswordResetBody").append(')')
    }

  override fun fromJson(reader: JsonReader): RequestPasswordResetBody {
    var email: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Skipping the name and then the value keeps the reader aligned; for
          // {"x":1,"email":"a"}, the x pair is dropped and email is read next.
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null is reported here as an unexpected null, which is distinct from the
        // missing-property error thrown after the loop.
        0 -> email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("email", "email", reader)
      }
    }
    reader.endObject()
    // The presence check runs after endObject, so a repeated email key is allowed and the last
    // value is kept.
    return RequestPasswordResetBody(email = email ?: throw Util.missingProperty("email", "email", reader))
  }

  override fun toJson(writer: JsonWriter, body: RequestPasswordResetBody?) {
    if (body == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("email")
    stringAdapter.toJson(writer, body.email)
    writer.endObject()
  }
}
