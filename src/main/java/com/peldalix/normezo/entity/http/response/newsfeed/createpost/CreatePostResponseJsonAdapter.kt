/*
 * Wraps a single nested CreatePostData object under the JSON key data, converting it through the
 * adapter looked up for that class in the constructor. The two directions mirror each other:
 * fromJson requires data to be present and non-null, and toJson writes it back under the same key.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.createpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreatePostResponseJsonAdapter(moshi: Moshi): JsonAdapter<CreatePostResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<CreatePostResponse.CreatePostData> = moshi.adapter(
      CreatePostResponse.CreatePostData::class.java, emptySet(), "data"
  )

  override fun fromJson(reader: JsonReader): CreatePostResponse {
    var dataField: CreatePostResponse.CreatePostData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested adapter consumes the whole inner object, so the loop resumes at the next
        // outer key.
        0 -> dataField = dataAdapter.fromJson(reader)
            ?: throw unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"data": {"id": 5}} builds a response around data with id 5, while {} throws here.
    return CreatePostResponse(dataField ?: throw missingProperty("data_", "data", reader
    )
    )
  }

  override fun toJson(writer: JsonWriter, value: CreatePostResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()

  }

  override fun toString(): String = "GeneratedJsonAdapter(CreatePostResponse)"

}
