/*
 * Converts a display photo object, which holds only a url, between JSON and
 * NotificationResponse.NotificationItem.Actee.DisplayPhoto. fromJson reads url, skips any other
 * key and leaves url null if it is missing; toJson writes the url back under the same name.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class NotificationResponse_NotificationItem_Actee_DisplayPhotoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse.NotificationItem.Actee.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  /**
   * Typed as a non-null String, yet fromJson stores its result in a nullable local and passes that
   * on, so the model's url parameter accepts null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.Actee.DisplayPhoto {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse.NotificationItem.Actee.DisplayPhoto(
        url = url)
  }

  override fun toJson(writer: JsonWriter,
      value_: NotificationResponse.NotificationItem.Actee.DisplayPhoto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(76) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.NotificationItem.Actee.DisplayPhoto")
      append(')')
    }
}
