/*
 * Converts between a JSON attendance object and GetEventDetailsResponse.Attendance, which holds an
 * integer total and a list of attendees. Reading matches the two names through the options table
 * and parses attendees with a list adapter whose elements go through the Attendee adapter. Any
 * other name is skipped. Both properties are required and non-null, and writing emits total then
 * attendees.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_AttendanceJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventDetailsResponse.Attendance>() {
  /**
   * Index 0 is "total" and index 1 is "attendees", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("total", "attendees")

  private val totalAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "total")

  /**
   * The parameterized List<Attendee> type makes Moshi build a list adapter that delegates each
   * element to the Attendee adapter.
   */
  private val attendeesAdapter:
      JsonAdapter<List<GetEventDetailsResponse.Attendance.Attendee>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetEventDetailsResponse.Attendance.Attendee::class.java), emptySet(), "attendees")

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Attendance").append(')') }

  override
      /**
       * A JSON null for either property throws unexpectedNull during the loop. A property never
       * seen throws missingProperty after endObject, with total checked first. Total is not
       * compared with the list size, so {"total":5,"attendees":[]} is accepted as is.
       */
      fun fromJson(reader: JsonReader): GetEventDetailsResponse.Attendance {
    var total: Int? = null
    var attendees: List<GetEventDetailsResponse.Attendance.Attendee>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total",
              reader)
        1 -> attendees = attendeesAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("attendees", "attendees", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetEventDetailsResponse.Attendance(
        total = total ?: throw Util.missingProperty("total", "total", reader),
        attendees = attendees ?: throw Util.missingProperty("attendees", "attendees", reader)
    )
  }

  override fun toJson(writer: JsonWriter, `value`: GetEventDetailsResponse.Attendance?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("total")
    totalAdapter.toJson(writer, value.total)
    writer.name("attendees")
    attendeesAdapter.toJson(writer, value.attendees)
    writer.endObject()
  }
}
