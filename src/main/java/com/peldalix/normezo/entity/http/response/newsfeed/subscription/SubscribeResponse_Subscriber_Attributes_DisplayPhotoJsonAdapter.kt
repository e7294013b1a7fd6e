/*
 * Converts a display photo object between JSON and
 * SubscribeResponse.Subscriber.Attributes.DisplayPhoto, which holds url, width and height. All
 * three are nullable strings, so one String adapter serves every field. Reading skips unknown
 * names and leaves missing ones null, and writing emits url, width and height in that order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class
    SubscribeResponse_Subscriber_Attributes_DisplayPhotoJsonAdapter(moshi: Moshi) :
    JsonAdapter<SubscribeResponse.Subscriber.Attributes.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  public override fun toString(): String =
      "GeneratedJsonAdapter(SubscribeResponse.Subscriber.Attributes.DisplayPhoto)"

  public override
      fun fromJson(reader: JsonReader):
      SubscribeResponse.Subscriber.Attributes.DisplayPhoto {
    // Width and height are strings, so a JSON number such as 640 is kept as the text "640",
    // because JsonReader.nextString returns a number's string form.
    var url: String? = null
    var width: String? = null
    var height: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> url = stringAdapter.fromJson(reader)
        1 -> width = stringAdapter.fromJson(reader)
        2 -> height = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"url":"u"} the result has url "u" and null width and height.
    return SubscribeResponse.Subscriber.Attributes.DisplayPhoto(
        url = url,
        width = width,
        height = height
    )
  }

  public override
      fun toJson(writer: JsonWriter,
      value: SubscribeResponse.Subscriber.Attributes.DisplayPhoto?) {
    // Null is rejected rather than written as JSON null, so wrap the adapter with nullSafe() when
    // the value may be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("width")
    stringAdapter.toJson(writer, value.width)
    writer.name("height")
    stringAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
