/*
 * Converts the actee object of a notification between JSON and
 * NotificationResponse.NotificationItem.Actee, reading id, firstName, lastName and displayPhoto
 * and writing them back in that order. id is required: fromJson throws when it is absent or
 * decodes to null, while the other properties stay null if missing. Unknown keys are skipped, and
 * a repeated key keeps its last value.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class NotificationResponse_NotificationItem_ActeeJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse.NotificationItem.Actee>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "displayPhoto")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by firstName and lastName.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /**
   * displayPhoto is decoded with the Actor.DisplayPhoto type, the same nested type the actor
   * adapter uses, not Actee.DisplayPhoto.
   */
  private val displayPhotoAdapter:
      JsonAdapter<NotificationResponse.NotificationItem.Actor.DisplayPhoto?> =
      moshi.adapter(NotificationResponse.NotificationItem.Actor.DisplayPhoto::class.java,
      emptySet(), "displayPhoto")

  override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.Actee {
    var id: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayPhoto: NotificationResponse.NotificationItem.Actor.DisplayPhoto? = null
    reader.beginObject()
    // Loops until the object closes, so keys may arrive in any order.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Util.missingProperty runs while the arguments are built, so no Actee is created without an
    // id.
    return NotificationResponse.NotificationItem.Actee(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        displayPhoto = displayPhoto)
  }

  override fun toJson(writer: JsonWriter, value_: NotificationResponse.NotificationItem.Actee?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value_.lastName)
    writer.name("displayPhoto")
    displayPhotoAdapter.toJson(writer, value_.displayPhoto)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.NotificationItem.Actee")
      append(')')
    }
}
