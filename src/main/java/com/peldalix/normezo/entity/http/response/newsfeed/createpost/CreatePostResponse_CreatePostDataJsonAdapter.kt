/*
 * Converts between CreatePostData and a JSON object carrying one integer id. Reading requires id
 * to appear with a non-null integer value and ignores every other key, while writing emits only
 * that key.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.createpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreatePostResponse_CreatePostDataJsonAdapter(moshi: Moshi) : JsonAdapter<CreatePostResponse.CreatePostData>() {

  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * Moshi's Int adapter reads with nextInt, so fractional or out-of-range numbers fail before
   * reaching this class's null check.
   */
  private val idAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "id"
  )

  override fun fromJson(reader: JsonReader): CreatePostResponse.CreatePostData {
    var idField: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> idField = idAdapter.fromJson(reader)
          ?: throw unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"id": 42, "extra": true} the extra pair is skipped and the result holds 42.
    return CreatePostResponse.CreatePostData(idField ?: throw missingProperty("id", "id", reader
    )
    )
  }

  override fun toJson(writer: JsonWriter, value: CreatePostResponse.CreatePostData?) {
    // Null input is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreatePostResponse.CreatePostData)"

}
