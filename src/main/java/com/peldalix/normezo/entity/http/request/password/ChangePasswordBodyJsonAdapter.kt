/*
 * Converts ChangePasswordBody to and from a JSON object with the string fields oldPassword and
 * newPassword. One Moshi String adapter serves both fields. fromJson gathers each known field into
 * a local nullable and skips unknown names. Only after the object closes does it check that both
 * fields were seen. toJson writes both fields in a fixed order, and the adapter keeps no per-call
 * state between reads or writes.
 */
package com.peldalix.normezo.entity.http.request.password

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class ChangePasswordBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ChangePasswordBody>() {
  /**
   * selectName returns the index of a name in this list, so 0 means oldPassword and 1 means
   * newPassword; this order must match the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("oldPassword", "newPassword")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "oldPassword")

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("ChangePasswordBody").append(')')
    }

  override fun fromJson(reader: JsonReader): ChangePasswordBody {
    var oldPassword: String? = null
    var newPassword: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the name and its value must be consumed for an unknown key, or the next
          // hasNext/selectName would land mid-pair.
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null fails here through unexpectedNull, while a key that is absent
        // altogether is only caught at construction below.
        0 -> oldPassword = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("oldPassword", "oldPassword", reader)
        1 -> newPassword = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("newPassword", "newPassword", reader)
      }
    }
    reader.endObject()
    // A key that appears twice is accepted and its last value wins, because nothing is checked
    // until the object has ended.
    return ChangePasswordBody(
        oldPassword = oldPassword ?: throw Util.missingProperty("oldPassword", "oldPassword", reader),
        newPassword = newPassword ?: throw Util.missingProperty("newPassword", "newPassword", reader)
    )
  }

  override fun toJson(writer: JsonWriter, body: ChangePasswordBody?) {
    if (body == null) {
      // Null input is rejected rather than written as JSON null; a nullable value needs the
      // nullSafe wrapper named in the message.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("oldPassword")
    stringAdapter.toJson(writer, body.oldPassword)
    writer.name("newPassword")
    stringAdapter.toJson(writer, body.newPassword)
    writer.endObject()
  }
}
