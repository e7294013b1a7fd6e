/*
 * Converts a PostPollResponse to and from a JSON object with Moshi using the single key "items".
 * fromJson parses that key through a PostResponse list adapter taken from Moshi, skips all other
 * keys, and returns items as null when the key is missing. toJson writes "items" inside one
 * object.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class PostPollResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostPollResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("items")

  /**
   * Items are parsed as PostResponse, not as the nested PollResponse type.
   */
  private val itemsAdapter: JsonAdapter<List<PostResponse>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, PostResponse::class.java), emptySet(), "items")

  override fun toString(): String = "GeneratedJsonAdapter(PostPollResponse)"

  override fun fromJson(reader: JsonReader): PostPollResponse {
    var items: List<PostResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> items = itemsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are consumed so the loop can advance to the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostPollResponse(
        items = items
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPollResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.endObject()
  }
}
