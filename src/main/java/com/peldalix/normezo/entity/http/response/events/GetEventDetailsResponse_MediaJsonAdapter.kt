/*
 * Maps the JSON object for Media to and from Media; the object has string fields name, url and
 * info and a nested thumbnail object. One String adapter covers the three strings. The thumbnail
 * object is handed whole to a Thumbnail adapter obtained from the same Moshi, which reads or
 * writes it in turn. All four fields are required: an explicit null fails inside the read loop,
 * and an absent name fails after the object ends, naming the field in either case. Unknown names
 * are skipped.
 */
package com.peldalix.normezo.entity.http.response.events

import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse.Media
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_MediaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Media>() {
  /**
   * Branch numbers in fromJson follow this order: name 0, url 1, info 2, thumbnail 3.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name", "url", "info",
      "thumbnail")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val thumbnailAdapter: JsonAdapter<Media.Thumbnail> = moshi.adapter(
      Media.Thumbnail::class.java, emptySet(), "thumbnail")

  override fun fromJson(reader: JsonReader): Media {
    var name: String? = null
    var url: String? = null
    var info: String? = null
    var thumbnail: Media.Thumbnail? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        }
        2 -> {
          info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
        }
        3 -> {
          // The nested adapter consumes the entire thumbnail object, so the loop resumes at the
          // next name of Media.
          thumbnail = thumbnailAdapter.fromJson(reader) ?: throw Util.unexpectedNull("thumbnail",
              "thumbnail", reader)
        }
      }
    }
    reader.endObject()
    return Media(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        url = url ?: throw Util.missingProperty("url", "url", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader),
        thumbnail = thumbnail ?: throw Util.missingProperty("thumbnail", "thumbnail", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Media?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Output uses the order name, url, info, thumbnail, whatever order the input had.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("url")
    stringAdapter.toJson(writer, value.url)
    writer.name("info")
    stringAdapter.toJson(writer, value.info)
    writer.name("thumbnail")
    thumbnailAdapter.toJson(writer, value.thumbnail)
    writer.endObject()
  }

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Media").append(')')
    }
}
