/*
 * Reads and writes a photo object with url, width and height, all handled as strings by one shared
 * string adapter. Each of the three is required: a JSON null throws while reading, and an absent
 * key throws when the object is built. Keys outside the three are skipped.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class PhotoJsonAdapter(moshi: Moshi) : JsonAdapter<Photo>() {
  
  /**
   * Index order url=0, width=1, height=2 must match the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")
  
  /**
   * The "url" label is only a name; this adapter also reads and writes width and height.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")
  
  override fun toString(): String = "GeneratedJsonAdapter(Photo)"
  
  override fun fromJson(reader: JsonReader): Photo {
    reader.beginObject()
    var url: String? = null
    var width: String? = null
    var height: String? = null
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A null value for any of the three keys throws at once with that key's name.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
        1 -> width = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("width", "width",
            reader)
        2 -> height = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("height", "height",
            reader)
      }
    }
    reader.endObject()
    // Arguments are evaluated left to right, so when several keys are missing the error names the
    // first of url, width, height; with only "url" present, the error names width.
    return Photo(url ?: throw Util.missingProperty("url", "url", reader), width ?: throw
    Util.missingProperty("width", "width", reader), height ?: throw Util.missingProperty("height",
        "height", reader))
  }
  
  override fun toJson(writer: JsonWriter, value: Photo?) {
    // Null values are refused; nullSafe() wraps this adapter to allow them.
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
