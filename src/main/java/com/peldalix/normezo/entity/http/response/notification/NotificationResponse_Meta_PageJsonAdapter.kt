/*
 * Converts the page metadata of a notification response between JSON and
 * NotificationResponse.Meta.Page, whose only property is the cursor string. fromJson scans the
 * object key by key, keeps the last cursor value it sees and skips unknown keys, and toJson writes
 * the cursor back under the same name.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponse_Meta_PageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse.Meta.Page>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cursor")

  private val stringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "cursor")

  override fun fromJson(reader: JsonReader): NotificationResponse.Meta.Page {
    var cursor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> cursor = stringAdapter.fromJson(reader)
        -1 -> {
          // selectName leaves an unmatched name unread, so it must be skipped before its value can
          // be skipped.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An absent cursor key yields a Page with a null cursor.
    return NotificationResponse.Meta.Page(
      cursor = cursor)
  }

  override fun toJson(writer: JsonWriter, value_: NotificationResponse.Meta.Page?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cursor")
    stringAdapter.toJson(writer, value_.cursor)
    writer.endObject()
  }

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.Meta.Page")
      append(')')
    }
}
