/*
 * Converts a subscriber object between JSON and SubscribeResponse.Subscriber, made of an id and an
 * attributes object. The attributes value goes to Moshi's adapter for
 * SubscribeResponse.Subscriber.Attributes, which handles the names and display photo. Reading
 * tolerates unknown or missing names, and writing always emits both names in order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SubscribeResponse_SubscriberJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeResponse.Subscriber>() {
  /**
   * Index 0 is id and 1 is attributes, matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "attributes")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val attributesAdapter: JsonAdapter<SubscribeResponse.Subscriber.Attributes?> =
      moshi.adapter(SubscribeResponse.Subscriber.Attributes::class.java, emptySet(), "attributes")

  public override fun toString(): String = "GeneratedJsonAdapter(SubscribeResponse.Subscriber)"

  public override
      fun fromJson(reader: JsonReader): SubscribeResponse.Subscriber {
    var id: Int? = null
    var attributes: SubscribeResponse.Subscriber.Attributes? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> attributes = attributesAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The result holds whatever was read, and nothing checks that id or attributes were present.
    return SubscribeResponse.Subscriber(
        id = id,
        attributes = attributes
    )
  }

  public override
      fun toJson(writer: JsonWriter, value: SubscribeResponse.Subscriber?) {
    // Null is rejected rather than written, so wrap the adapter with nullSafe() for nullable
    // values.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("attributes")
    attributesAdapter.toJson(writer, value.attributes)
    writer.endObject()
  }
}
