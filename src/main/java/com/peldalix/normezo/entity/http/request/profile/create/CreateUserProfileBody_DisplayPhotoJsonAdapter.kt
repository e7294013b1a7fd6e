/*
 * Converts CreateUserProfileBody.DisplayPhoto to and from a JSON object with one required string
 * field, url. Reading skips unknown keys and throws when url is null or missing. Writing emits
 * only url and rejects a null photo.
 */
package com.peldalix.normezo.entity.http.request.profile.create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateUserProfileBody_DisplayPhotoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserProfileBody.DisplayPhoto>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "url")

  override fun toString(): String = buildString(60) {
      append("GeneratedJsonAdapter(").append("CreateUserProfileBody.DisplayPhoto").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateUserProfileBody.DisplayPhoto {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The name and then the value of an unknown key are consumed, so the loop continues at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
        // JSON null for url fails here at once, while an absent url fails after the loop.
        0 -> url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("url", "url", reader)
      }
    }
    reader.endObject()
    // If url repeats, the last value read is the one used.
    return CreateUserProfileBody.DisplayPhoto(
        url = url ?: throw Util.missingProperty("url", "url", reader)
    )
  }

  override fun toJson(writer: JsonWriter, photo: CreateUserProfileBody.DisplayPhoto?) {
    // Null is refused here; a caller that needs JSON null must wrap this adapter with nullSafe.
    if (photo == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, photo.url)
    writer.endObject()
  }
}
