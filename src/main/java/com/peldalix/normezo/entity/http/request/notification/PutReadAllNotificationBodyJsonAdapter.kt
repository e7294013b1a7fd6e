/*
 * Converts PutReadAllNotificationBody to and from a JSON object with the keys isRead and cursor.
 * fromJson walks the object's names once, stores each recognized value in a local, and builds the
 * body only after the whole object is read, so the keys may arrive in any order. toJson writes
 * both keys in a fixed order. Both fields are required: a JSON null fails at its key, and an
 * absent key fails at construction.
 */
package com.peldalix.normezo.entity.http.request.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class PutReadAllNotificationBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PutReadAllNotificationBody>() {
  /**
   * The position in this table is the index selectName returns, so 0 is isRead and 1 is cursor;
   * reordering it swaps which branch reads which key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("isRead", "cursor")

  private val isReadAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRead")

  private val cursorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "cursor")

  override fun fromJson(reader: JsonReader): PutReadAllNotificationBody {
    var isRead: Boolean? = null
    var cursor: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isRead = isReadAdapter.fromJson(reader) ?: throw unexpectedNull("isRead", "isRead",
            reader)
        1 -> cursor = cursorAdapter.fromJson(reader) ?: throw unexpectedNull("cursor", "cursor",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PutReadAllNotificationBody(
        isRead = isRead ?: throw missingProperty("isRead", "isRead", reader),
        cursor = cursor ?: throw missingProperty("cursor", "cursor", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PutReadAllNotificationBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isRead")
    isReadAdapter.toJson(writer, value_.isRead)
    writer.name("cursor")
    cursorAdapter.toJson(writer, value_.cursor)
    writer.endObject()
  }

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("PutReadAllNotificationBody").append(')') }
}
