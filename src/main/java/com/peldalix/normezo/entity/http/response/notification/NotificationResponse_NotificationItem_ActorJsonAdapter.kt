/*
 * Converts the actor object of a notification between JSON and
 * NotificationResponse.NotificationItem.Actor, handling id, firstName, lastName, displayPhoto and
 * role. fromJson matches keys against the options list by index, skips unknown ones and keeps the
 * last value of a repeated key. id is required, and the other properties stay null when absent.
 * toJson writes the five properties in the same order as the options list.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class NotificationResponse_NotificationItem_ActorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse.NotificationItem.Actor>() {
  /**
   * Each name's position is the index selectName returns, so this list must stay aligned with the
   * when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "displayPhoto", "role")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by firstName, lastName and role.
   */
  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), "firstName")

  /**
   * Nested photo objects go through the adapter Moshi supplies for Actor.DisplayPhoto.
   */
  private val displayPhotoAdapter:
      JsonAdapter<NotificationResponse.NotificationItem.Actor.DisplayPhoto?> =
      moshi.adapter(NotificationResponse.NotificationItem.Actor.DisplayPhoto::class.java,
      emptySet(), "displayPhoto")

  override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem.Actor {
    var id: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayPhoto: NotificationResponse.NotificationItem.Actor.DisplayPhoto? = null
    var role: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An id that decodes to null is rejected here; an absent id is caught after the loop by
        // missingProperty.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> firstName = stringAdapter.fromJson(reader)
        2 -> lastName = stringAdapter.fromJson(reader)
        3 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
        4 -> role = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return NotificationResponse.NotificationItem.Actor(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        firstName = firstName,
        lastName = lastName,
        displayPhoto = displayPhoto,
        role = role)
  }

  override fun toJson(writer: JsonWriter, value_: NotificationResponse.NotificationItem.Actor?) {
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
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.NotificationItem.Actor")
      append(')')
    }
}
