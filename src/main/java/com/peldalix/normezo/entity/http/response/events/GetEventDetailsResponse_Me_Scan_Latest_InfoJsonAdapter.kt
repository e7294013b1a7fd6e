/*
 * Reads and writes Info as a JSON object with two required string fields, successMessage and type,
 * using one String adapter from the supplied Moshi for both. fromJson accepts the names in any
 * order and skips unknown names with their values. It throws through unexpectedNull on an explicit
 * null, and through missingProperty if the object closes without one of the names. toJson writes
 * successMessage, then type, and refuses a null Info.
 */
package com.peldalix.normezo.entity.http.response.events

import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse.Me.Scan.Latest.Info
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_Me_Scan_Latest_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("successMessage", "type")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "successMessage")

  override fun fromJson(reader: JsonReader): Info {
    var successMessage: String? = null
    var type: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is successMessage and 1 is type, following the order given to Options.of.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          successMessage = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("successMessage", "successMessage", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        }
      }
    }
    reader.endObject()
    return Info(
        successMessage = successMessage ?: throw Util.missingProperty("successMessage",
            "successMessage", reader),
        type = type ?: throw Util.missingProperty("type", "type", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Info?) {
    // The check runs before beginObject, so nothing has been written when it throws.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("successMessage")
    stringAdapter.toJson(writer, value.successMessage)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Me.Scan.Latest.Info").
      append(')')
    }
}
