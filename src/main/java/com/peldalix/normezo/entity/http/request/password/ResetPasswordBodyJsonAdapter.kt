/*
 * Maps ResetPasswordBody to and from a JSON object with the string fields resetKey and password.
 * Both fields share one String adapter: moshi.adapter is given resetKey as its field name, yet the
 * same adapter reads and writes password too. fromJson ignores unknown keys, keeps the last value
 * of a repeated key, and throws if either field is null or absent. toJson writes resetKey, then
 * password.
 */
package com.peldalix.normezo.entity.http.request.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ResetPasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ResetPasswordBody>() {
  /**
   * The index of each name here is what selectName returns: 0 is resetKey and 1 is password.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("resetKey",
      "password")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "resetKey")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("ResetPasswordBody").append(')')
    }

  override fun fromJson(reader: JsonReader): ResetPasswordBody {
    var resetKey: String? = null
    var password: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for either field throws at once, not at construction.
        0 -> resetKey = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("resetKey", "resetKey", reader)
        1 -> password = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("password", "password", reader)
      }
    }
    reader.endObject()
    // The missing checks run in argument order, so when both keys are absent the error names
    // resetKey.
    return ResetPasswordBody(
        resetKey = resetKey ?: throw Util.missingProperty("resetKey", "resetKey", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader)
    )
  }

  override fun toJson(writer: JsonWriter, body: ResetPasswordBody?) {
    if (body == null) {
      // A null body throws instead of producing JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("resetKey")
    stringAdapter.toJson(writer, body.resetKey)
    writer.name("password")
    stringAdapter.toJson(writer, body.password)
    writer.endObject()
  }
}
