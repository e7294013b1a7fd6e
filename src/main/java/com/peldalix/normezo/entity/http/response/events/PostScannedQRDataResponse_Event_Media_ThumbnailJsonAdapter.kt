/*
 * Maps the Media.Thumbnail JSON object, which holds a single required url string, to and from its
 * Kotlin class. fromJson keeps only url and skips any other key. toJson writes an object with url
 * alone.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostScannedQRDataResponse_Event_Media_ThumbnailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostScannedQRDataResponse.Event.Media.Thumbnail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String =
      "GeneratedJsonAdapter(PostScannedQRDataResponse.Event.Media.Thumbnail)"

  override fun fromJson(reader: JsonReader): PostScannedQRDataResponse.Event.Media.Thumbnail {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for url fails here, naming the field and the reader's path. A repeated url
        // key keeps the last value.
        0 -> url = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("url",
            "url", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An object such as {} or {"size":3} has no url key and fails here instead of inside the loop.
    return PostScannedQRDataResponse.Event.Media.Thumbnail(
        url = url ?: throw com.squareup.moshi.internal.Util.missingProperty("url", "url", reader)
    )
  }

  override
      fun toJson(writer: JsonWriter,
      value_: PostScannedQRDataResponse.Event.Media.Thumbnail?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }
}
