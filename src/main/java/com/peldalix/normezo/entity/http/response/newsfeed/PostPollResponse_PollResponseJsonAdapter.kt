/*
 * Converts a PostPollResponse.PollResponse to and from a JSON object with Moshi, reading seven
 * keys through one shared string adapter and one shared integer adapter. fromJson collects each
 * key into a nullable local in whatever order it arrives, skips unrecognised keys, and builds the
 * value only after endObject. toJson writes all seven keys in the order of the options list, with
 * null values written through the same adapters. A null value passed to toJson is rejected.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostPollResponse_PollResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostPollResponse.PollResponse>() {
  /**
   * Each name's position is the index matched in fromJson: createdAt is 0 and answeredAt is 6, so
   * this list and the when branches must change together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "updatedAt",
      "deletedAt", "id", "userId", "optionId", "answeredAt")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  /**
   * The boxed Integer type lets a JSON null be read into id, userId or optionId.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  override fun toString(): String = "GeneratedJsonAdapter(PostPollResponse.PollResponse)"

  override fun fromJson(reader: JsonReader): PostPollResponse.PollResponse {
    var createdAt: String? = null
    var updatedAt: String? = null
    var deletedAt: String? = null
    var id: Int? = null
    var userId: Int? = null
    var optionId: Int? = null
    var answeredAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns -1 for a key outside the options list, which sends it to the skip
      // branch.
      when (reader.selectName(options)) {
        0 -> createdAt = stringAdapter.fromJson(reader)
        1 -> updatedAt = stringAdapter.fromJson(reader)
        2 -> deletedAt = stringAdapter.fromJson(reader)
        3 -> id = integerAdapter.fromJson(reader)
        4 -> userId = integerAdapter.fromJson(reader)
        5 -> optionId = integerAdapter.fromJson(reader)
        // Timestamps stay as raw strings; no date parsing happens here.
        6 -> answeredAt = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Any key absent from the input gives a null field, so an empty object {} produces a
    // PollResponse with every field null.
    return PostPollResponse.PollResponse(
        createdAt = createdAt,
        updatedAt = updatedAt,
        deletedAt = deletedAt,
        id = id,
        userId = userId,
        optionId = optionId,
        answeredAt = answeredAt
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostPollResponse.PollResponse?) {
    // Callers that may hold null must wrap this adapter with nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("updatedAt")
    stringAdapter.toJson(writer, value_.updatedAt)
    writer.name("deletedAt")
    stringAdapter.toJson(writer, value_.deletedAt)
    writer.name("id")
    integerAdapter.toJson(writer, value_.id)
    writer.name("userId")
    integerAdapter.toJson(writer, value_.userId)
    writer.name("optionId")
    integerAdapter.toJson(writer, value_.optionId)
    writer.name("answeredAt")
    stringAdapter.toJson(writer, value_.answeredAt)
    writer.endObject()
  }
}
