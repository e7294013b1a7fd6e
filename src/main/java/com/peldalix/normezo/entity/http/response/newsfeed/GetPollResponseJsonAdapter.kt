/*
 * Converts a GetPollResponse to and from a JSON object with Moshi by reading and writing only the
 * "data" key. fromJson hands that key's value to a list adapter built from the Moshi instance,
 * skips every other key, and leaves polls null when "data" is absent. toJson writes "data" even
 * when the list is null.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetPollResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetPollResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  /**
   * The PostResponse element adapter is resolved through Moshi, so every list item is parsed by
   * whatever adapter Moshi holds for PostResponse.
   */
  private val pollsAdapter: JsonAdapter<List<PostResponse>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, PostResponse::class.java), emptySet(), "polls")

  override fun toString(): String = "GeneratedJsonAdapter(GetPollResponse)"

  override fun fromJson(reader: JsonReader): GetPollResponse {
    var polls: List<PostResponse>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> polls = pollsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue also skips nested objects and arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetPollResponse(
        polls = polls
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetPollResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    pollsAdapter.toJson(writer, value_.polls)
    writer.endObject()
  }
}
