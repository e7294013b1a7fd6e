/*
 * Converts a User.Options.Notification to and from a JSON object with five keys: four strings read
 * through one shared nullable String adapter, and one Boolean. fromJson collects whatever keys
 * appear, in any order, and always calls the constructor, so absent keys reach it as null. toJson
 * writes all five in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.http.response.user.User.Options.Notification
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class User_Options_NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<Notification>() {
  private val options: JsonReader.Options = JsonReader.Options.of("actee", "action", "actor",
      "object", "value")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "actee")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "value")

  override fun fromJson(reader: JsonReader): Notification {
    reader.beginObject()

    var actee: String? = null
    var action: String? = null
    var actor: String? = null
    // Holds the JSON key "object". The property is written `object` in backticks because object is
    // a Kotlin keyword.
    var objectX: String? = null
    var value: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, and a JSON null yields null.
        0  -> actee = stringAdapter.fromJson(reader)
        1  -> action = stringAdapter.fromJson(reader)
        2  -> actor = stringAdapter.fromJson(reader)
        3  -> objectX = stringAdapter.fromJson(reader)
        4  -> value = booleanAdapter.fromJson(reader)
        -1 -> {
          // An unmatched name is not consumed by selectName, so it is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Notification(
        actee = actee,
        action = action,
        actor = actor,
        `object` = objectX,
        value = value
    )
  }

  override fun toJson(writer: JsonWriter, value: Notification?) {
    if (value == null) {
      // A null Notification is refused here. Wrapping this adapter with nullSafe() writes JSON
      // null instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("actee")
    stringAdapter.toJson(writer, value.actee)
    writer.name("action")
    stringAdapter.toJson(writer, value.action)
    writer.name("actor")
    stringAdapter.toJson(writer, value.actor)
    writer.name("object")
    stringAdapter.toJson(writer, value.`object`)
    writer.name("value")
    booleanAdapter.toJson(writer, value.value)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(User.Options.Notification)"
}
