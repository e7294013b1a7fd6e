/*
 * Converts between a JSON attendee object and GetEventDetailsResponse.Attendance.Attendee, which
 * holds id, name, info and createdAt. The constructor gets three child adapters from Moshi. The
 * String adapter serves both name and createdAt, and the Info adapter handles the nested info
 * object. id, name and createdAt are required and non-null, while info may be absent or null.
 * Writing emits the four properties in options order.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_Attendance_AttendeeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventDetailsResponse.Attendance.Attendee>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "info", "createdAt")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val infoAdapter: JsonAdapter<GetEventDetailsResponse.Attendance.Attendee.Info> =
      moshi.adapter(GetEventDetailsResponse.Attendance.Attendee.Info::class.java, emptySet(),
      "info")

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Attendance.Attendee").append(')') }

  override
      /**
       * Names listed in options are matched by index, and others are skipped with both skipName
       * and skipValue. A repeated name keeps its last value.
       */
      fun fromJson(reader: JsonReader): GetEventDetailsResponse.Attendance.Attendee {
    var id: Int? = null
    var name: String? = null
    var info: GetEventDetailsResponse.Attendance.Attendee.Info? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        // info is the only property read without a null check, so {"info": null} and an object
        // with no info name both give an Attendee with info = null.
        2 -> info = infoAdapter.fromJson(reader)
        // createdAt reuses the name adapter, so it stays a plain string; no date parsing happens
        // here.
        3 -> createdAt = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required names are reported in the order id, name, createdAt, so only the first
    // absent one appears in the exception.
    return GetEventDetailsResponse.Attendance.Attendee(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        info = info,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader)
    )
  }

  override
      /**
       * A null attendee throws here instead of being written as JSON null.
       */
      fun toJson(writer: JsonWriter, `value`: GetEventDetailsResponse.Attendance.Attendee?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("info")
    infoAdapter.toJson(writer, value.info)
    writer.name("createdAt")
    nameAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }
}
