/*
 * Converts a notification's comment reference between JSON and
 * NotificationResponse.NotificationItem.Comment, which carries an id and a createdAt string.
 * fromJson requires id, throwing when it is missing or decodes to null, and leaves createdAt null
 * when absent; unknown keys are skipped. toJson writes id, then createdAt.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class NotificationResponse_NotificationItem_CommentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse.NotificationItem.Comment>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * createdAt is kept as the raw JSON string; this adapter does no date parsing.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "createdAt")

  override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.Comment {
    var id: Int? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last one wins.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> createdAt = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse.NotificationItem.Comment(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        createdAt = createdAt)
  }

  /**
   * A null Comment is rejected rather than written as JSON null.
   */
  override fun toJson(writer: JsonWriter,
      value_: NotificationResponse.NotificationItem.Comment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.endObject()
  }

  override fun toString(): String = buildString(61) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.NotificationItem.Comment")
      append(')')
    }
}
