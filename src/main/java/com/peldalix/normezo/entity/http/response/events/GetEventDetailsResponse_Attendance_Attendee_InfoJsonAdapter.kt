/*
 * Converts between a JSON info object and GetEventDetailsResponse.Attendance.Attendee.Info, which
 * has two required strings, type and successMessage. One String adapter from Moshi reads and
 * writes both, and any other name in the object is skipped. Reading fails with unexpectedNull on a
 * JSON null and with missingProperty on an absent name. Writing emits type then successMessage.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_Attendance_Attendee_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventDetailsResponse.Attendance.Attendee.Info>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "successMessage")

  /**
   * Shared by both properties; the "type" label only appears in Moshi's lookup-failure messages
   * and has no effect on parsing successMessage.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Attendance.Attendee.Info").append(')') }

  override
      /**
       * For example, {"type":"x","extra":1} skips extra and closes the object. It then throws
       * missingProperty for successMessage because that variable was never assigned.
       */
      fun fromJson(reader: JsonReader): GetEventDetailsResponse.Attendance.Attendee.Info {
    var type: String? = null
    var successMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        1 -> successMessage = stringAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("successMessage", "successMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetEventDetailsResponse.Attendance.Attendee.Info(
        type = type ?: throw Util.missingProperty("type", "type", reader),
        successMessage = successMessage ?: throw Util.missingProperty("successMessage",
            "successMessage", reader)
    )
  }

  override
      /**
       * A null Info throws NullPointerException rather than producing JSON null.
       */
      fun toJson(writer: JsonWriter, `value`: GetEventDetailsResponse.Attendance.Attendee.Info?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("successMessage")
    stringAdapter.toJson(writer, value.successMessage)
    writer.endObject()
  }
}
