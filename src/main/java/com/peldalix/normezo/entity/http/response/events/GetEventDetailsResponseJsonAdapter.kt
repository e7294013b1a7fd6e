/*
 * Converts between a JSON event-details object and GetEventDetailsResponse, reading and writing
 * sixteen named properties. Reading walks the object once and matches each name against the
 * options table by index. It then hands the value to one of seven child adapters, which the
 * constructor gets from the Moshi instance; the nested me, media and attendance values go to their
 * own type adapters. The properties id, title, description, location, createdAt, startDate,
 * endDate, publishDate, status, media and attendance must be present and non-null. The properties
 * country, qrCode, me, notes and companyId may be absent or null. Writing emits every property in
 * the same fixed order.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GetEventDetailsResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventDetailsResponse>() {
  /**
   * The position of each name here is the number selectName returns, so the branches in fromJson
   * depend on this order. Inserting a name at index 4 would make "country" return 5, and it would
   * be stored as qrCode.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "location", "country", "qrCode", "me", "notes", "createdAt", "startDate", "endDate",
      "publishDate", "status", "companyId", "media", "attendance")

  /**
   * Uses the primitive int type, so the result is non-nullable in Kotlin. The "id" argument only
   * labels the property in Moshi's messages when no adapter can be found.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  /**
   * Non-null String adapter shared by every required text property: title, description, location,
   * createdAt, startDate, endDate, publishDate and status.
   */
  private val titleAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Nullable String adapter shared by the optional text properties country, qrCode and notes,
   * whose null results are stored without a check.
   */
  private val countryAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "country")

  private val meAdapter: JsonAdapter<GetEventDetailsResponse.Me> =
      moshi.adapter(GetEventDetailsResponse.Me::class.java, emptySet(), "me")

  /**
   * The boxed Integer type lets companyId carry null, unlike id.
   */
  private val companyIdAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "companyId")

  /**
   * Types.newParameterizedType builds the List<Media> type, so Moshi supplies a list adapter that
   * reads each element with the Media adapter.
   */
  private val mediaAdapter: JsonAdapter<List<GetEventDetailsResponse.Media>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      GetEventDetailsResponse.Media::class.java), emptySet(), "media")

  private val attendanceAdapter:
      JsonAdapter<GetEventDetailsResponse.Attendance> =
      moshi.adapter(GetEventDetailsResponse.Attendance::class.java, emptySet(), "attendance")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse").append(')') }

  /**
   * Each property starts as null, so after the loop a null shows the name never appeared. An
   * explicit JSON null for a required property fails right away with unexpectedNull. A required
   * name that never appears fails with missingProperty once the object closes. If a name repeats,
   * the later value overwrites the earlier one.
   */
  override fun fromJson(reader: JsonReader): GetEventDetailsResponse {
    var id: Int? = null
    var title: String? = null
    var description: String? = null
    var location: String? = null
    var country: String? = null
    var qrCode: String? = null
    var me: GetEventDetailsResponse.Me? = null
    var notes: String? = null
    var createdAt: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var publishDate: String? = null
    var status: String? = null
    var companyId: Int? = null
    var media: List<GetEventDetailsResponse.Media>? = null
    var attendance: GetEventDetailsResponse.Attendance? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of the matched name in options, or -1 for any name not listed
      // there.
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
              reader)
        2 -> description = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description",
              "description", reader)
        3 -> location = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
              "location", reader)
        // No null check here: a JSON null or a missing "country" leaves country null. The same
        // holds for qrCode, me, notes and companyId.
        4 -> country = countryAdapter.fromJson(reader)
        5 -> qrCode = countryAdapter.fromJson(reader)
        6 -> me = meAdapter.fromJson(reader)
        7 -> notes = countryAdapter.fromJson(reader)
        8 -> createdAt = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        9 -> startDate = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate",
              "startDate", reader)
        10 -> endDate = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate",
              "endDate", reader)
        11 -> publishDate = titleAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("publishDate", "publishDate", reader)
        12 -> status = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status",
              "status", reader)
        13 -> companyId = companyIdAdapter.fromJson(reader)
        14 -> media = mediaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("media", "media",
              reader)
        15 -> attendance = attendanceAdapter.fromJson(reader) ?:
          throw Util.unexpectedNull("attendance", "attendance", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName has already consumed the unknown name, and the value must be consumed too.
          // Otherwise the next hasNext and selectName would meet a value where a name is expected.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader after this object for the caller,
    // before any required check runs.
    reader.endObject()
    // Required properties are checked in constructor-argument order. When several are missing, the
    // first in this list is reported, starting with id.
    return GetEventDetailsResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        title = title ?: throw Util.missingProperty("title", "title", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        location = location ?: throw Util.missingProperty("location", "location", reader),
        country = country,
        qrCode = qrCode,
        me = me,
        notes = notes,
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        startDate = startDate ?: throw Util.missingProperty("startDate", "startDate", reader),
        endDate = endDate ?: throw Util.missingProperty("endDate", "endDate", reader),
        publishDate = publishDate ?: throw Util.missingProperty("publishDate", "publishDate",
            reader),
        status = status ?: throw Util.missingProperty("status", "status", reader),
        companyId = companyId,
        media = media ?: throw Util.missingProperty("media", "media", reader),
        attendance = attendance ?: throw Util.missingProperty("attendance", "attendance", reader)
    )
  }

  /**
   * Throws rather than writing JSON null for a null value; a nullable write needs the nullSafe
   * wrapper named in the message.
   */
  override fun toJson(writer: JsonWriter, `value`: GetEventDetailsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property, including optional ones that are null, is handed to its adapter under its
    // name, so the output always lists all sixteen names in options order.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("title")
    titleAdapter.toJson(writer, value.title)
    writer.name("description")
    titleAdapter.toJson(writer, value.description)
    writer.name("location")
    titleAdapter.toJson(writer, value.location)
    writer.name("country")
    countryAdapter.toJson(writer, value.country)
    writer.name("qrCode")
    countryAdapter.toJson(writer, value.qrCode)
    writer.name("me")
    meAdapter.toJson(writer, value.me)
    writer.name("notes")
    countryAdapter.toJson(writer, value.notes)
    writer.name("createdAt")
    titleAdapter.toJson(writer, value.createdAt)
    writer.name("startDate")
    titleAdapter.toJson(writer, value.startDate)
    writer.name("endDate")
    titleAdapter.toJson(writer, value.endDate)
    writer.name("publishDate")
    titleAdapter.toJson(writer, value.publishDate)
    writer.name("status")
    titleAdapter.toJson(writer, value.status)
    writer.name("companyId")
    companyIdAdapter.toJson(writer, value.companyId)
    writer.name("media")
    mediaAdapter.toJson(writer, value.media)
    writer.name("attendance")
    attendanceAdapter.toJson(writer, value.attendance)
    writer.endObject()
  }
}
