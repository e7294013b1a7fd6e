/*
 * Maps the Event.Media JSON object to and from its Kotlin class through Moshi. fromJson reads the
 * object's keys once in any order and matches each against a fixed name table. It holds each value
 * in a nullable local and builds Media only after endObject, once all four fields are known. An
 * explicit null and an absent key both fail. toJson writes the four keys in table order, and the
 * nested thumbnail goes through whatever adapter the Moshi instance supplies for Media.Thumbnail.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostScannedQRDataResponse_Event_MediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostScannedQRDataResponse.Event.Media>() {
  /**
   * selectName returns a key's index in this table, so the order here must match the 0 to 3
   * branches in fromJson; any other key yields -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "url",
      "info",
      "thumbnail")

  /**
   * One String adapter serves name, url and info alike.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val thumbnailAdapter: JsonAdapter<PostScannedQRDataResponse.Event.Media.Thumbnail> =
      moshi.adapter(PostScannedQRDataResponse.Event.Media.Thumbnail::class.java, emptySet(),
      "thumbnail")

  override fun toString(): String = "GeneratedJsonAdapter(PostScannedQRDataResponse.Event.Media)"

  override fun fromJson(reader: JsonReader): PostScannedQRDataResponse.Event.Media {
    var name: String? = null
    var url: String? = null
    var info: String? = null
    var thumbnail: PostScannedQRDataResponse.Event.Media.Thumbnail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, the later value overwrites the earlier one; for example,
      // {"name":"a","name":"b"} yields name "b".
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("name",
            "name", reader)
        1 -> url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url",
            "url", reader)
        2 -> info = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("info",
            "info", reader)
        3 -> thumbnail = thumbnailAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("thumbnail",
            "thumbnail", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absence is checked only here, after the whole object has been consumed. With several keys
    // absent, the first in the order name, url, info, thumbnail is the one reported.
    return PostScannedQRDataResponse.Event.Media(
        name = name ?: throw com.squareup.moshi.internal.Util.missingProperty("name", "name", reader),
        url = url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader),
        info = info ?: throw com.squareup.moshi.internal.Util.missingProperty("info", "info", reader),
        thumbnail = thumbnail ?: throw com.squareup.moshi.internal.Util.missingProperty("thumbnail",
            "thumbnail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostScannedQRDataResponse.Event.Media?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("info")
    stringAdapter.toJson(writer, value_.info)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value_.thumbnail)
    writer.endObject()
  }
}
