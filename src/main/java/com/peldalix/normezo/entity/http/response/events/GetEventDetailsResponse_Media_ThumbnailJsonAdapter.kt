/*
 * Converts a Thumbnail to and from a JSON object holding one required string, url. Other names are
 * skipped. An explicit null url throws during reading, and an object with no url throws once it
 * closes.
 */
package com.peldalix.normezo.entity.http.response.events

import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse.Media.Thumbnail
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_Media_ThumbnailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Thumbnail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun fromJson(reader: JsonReader): Thumbnail {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // With one known name, selectName yields only 0 for url or -1 for anything else, so
      // {"url":"a","w":1} skips w and keeps a.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
      }
    }
    reader.endObject()
    return Thumbnail(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Thumbnail?) {
    // The check comes before beginObject, so a null Thumbnail leaves the writer untouched.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Media.Thumbnail").
      append(')')
    }
}
