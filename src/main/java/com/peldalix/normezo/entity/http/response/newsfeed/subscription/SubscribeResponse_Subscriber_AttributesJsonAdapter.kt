/*
 * Converts a subscriber's attributes between JSON and SubscribeResponse.Subscriber.Attributes:
 * first name, last name and display photo. The JSON names are snake_case. first_name and last_name
 * match the Kotlin properties, but display_photo maps to the property displayPhoto. Both name
 * strings share one String adapter, and the photo is parsed by Moshi's adapter for the
 * DisplayPhoto type.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class
    SubscribeResponse_Subscriber_AttributesJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscribeResponse.Subscriber.Attributes>() {
  // The order fixes the indices selectName returns: 0 is first_name, 1 is last_name and 2 is
  // display_photo.
  private val options: JsonReader.Options =
      JsonReader.Options.of("first_name", "last_name", "display_photo")

  // Requested under first_name but reused for last_name, since both are nullable strings.
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "first_name")

  private val displayPhotoAdapter: JsonAdapter<SubscribeResponse.Subscriber.Attributes.DisplayPhoto?> =
      moshi.adapter(SubscribeResponse.Subscriber.Attributes.DisplayPhoto::class.java, emptySet(),
      "displayPhoto")

  public override fun toString(): String =
      "GeneratedJsonAdapter(SubscribeResponse.Subscriber.Attributes)"

  public override
      fun fromJson(reader: JsonReader): SubscribeResponse.Subscriber.Attributes {
    var firstName: String? = null
    var lastName: String? = null
    var displayPhoto: SubscribeResponse.Subscriber.Attributes.DisplayPhoto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> firstName = stringAdapter.fromJson(reader)
        1 -> lastName = stringAdapter.fromJson(reader)
        2 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"first_name":"A","display_photo":null} the result has first_name "A", last_name null,
    // and displayPhoto set to whatever the photo adapter returns for null.
    return SubscribeResponse.Subscriber.Attributes(
        first_name = firstName,
        last_name = lastName,
        displayPhoto = displayPhoto
    )
  }

  public override
      fun toJson(writer: JsonWriter,
      value: SubscribeResponse.Subscriber.Attributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("first_name")
    stringAdapter.toJson(writer, value.first_name)
    writer.name("last_name")
    stringAdapter.toJson(writer, value.last_name)
    // Written as display_photo rather than the property name, so the output uses the same names
    // fromJson accepts.
    writer.name("display_photo")
    displayPhotoAdapter.toJson(writer, value.displayPhoto)
    writer.endObject()
  }
}
