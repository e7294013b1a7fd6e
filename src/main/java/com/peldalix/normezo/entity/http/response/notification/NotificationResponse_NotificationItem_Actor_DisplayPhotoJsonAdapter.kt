/*
 * Converts an actor's display photo between JSON and
 * NotificationResponse.NotificationItem.Actor.DisplayPhoto, a holder for one url string. fromJson
 * reads the url key, skips any other key and yields a null url when the key is absent; toJson
 * writes the url back under the same name. The actor and actee adapters both request an adapter
 * for this type.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponse_NotificationItem_Actor_DisplayPhotoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse.NotificationItem.Actor.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.Actor.DisplayPhoto {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Calling skipName alone would leave the value in the stream and misalign the next
          // selectName.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse.NotificationItem.Actor.DisplayPhoto(
        url = url)
  }

  override fun toJson(writer: JsonWriter,
      value_: NotificationResponse.NotificationItem.Actor.DisplayPhoto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(78) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.NotificationItem.Actor.DisplayPhoto")
      append(')')
    }
}
