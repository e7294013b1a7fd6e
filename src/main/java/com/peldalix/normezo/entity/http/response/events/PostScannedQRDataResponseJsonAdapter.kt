/*
 * Converts PostScannedQRDataResponse to and from a JSON object with a required integer id and
 * three required nested objects: info, event and user. fromJson walks the names in any order and
 * passes each nested object to the adapter for its own type, all obtained from the Moshi given at
 * construction. Any explicit null or absent field throws, and unknown names are skipped. toJson
 * writes id, info, event and user in that order and rejects a null value.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class PostScannedQRDataResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostScannedQRDataResponse>() {
  /**
   * Selection indexes 0 to 3 correspond to id, info, event and user and must stay aligned with the
   * when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "info", "event", "user")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val infoAdapter: JsonAdapter<PostScannedQRDataResponse.Info> = moshi.adapter(
      PostScannedQRDataResponse.Info::class.java, emptySet(), "info")

  private val eventAdapter: JsonAdapter<PostScannedQRDataResponse.Event> = moshi.adapter(
      PostScannedQRDataResponse.Event::class.java, emptySet(), "event")

  private val userAdapter: JsonAdapter<PostScannedQRDataResponse.User> = moshi.adapter(
      PostScannedQRDataResponse.User::class.java, emptySet(), "user")

  override fun fromJson(reader: JsonReader): PostScannedQRDataResponse {
    var id: Int? = null
    var info: PostScannedQRDataResponse.Info? = null
    var event: PostScannedQRDataResponse.Event? = null
    var user: PostScannedQRDataResponse.User? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Each nested adapter reads its whole object before control returns here, so the loop
      // resumes at a name of this object.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        1 -> {
          info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
        }
        2 -> {
          event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event",
              reader)
        }
        3 -> {
          user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
        }
      }
    }
    reader.endObject()
    // Reaching this point means no present field was null; each remaining throw names a field that
    // never appeared.
    return PostScannedQRDataResponse(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader),
        event = event ?: throw Util.missingProperty("event", "event", reader),
        user = user ?: throw Util.missingProperty("user", "user", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: PostScannedQRDataResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("info")
    infoAdapter.toJson(writer, value.info)
    writer.name("event")
    eventAdapter.toJson(writer, value.event)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PostScannedQRDataResponse").append(')')
    }
}
