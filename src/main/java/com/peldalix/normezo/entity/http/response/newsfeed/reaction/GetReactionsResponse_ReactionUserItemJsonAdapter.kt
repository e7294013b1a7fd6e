/*
 * Reads and writes GetReactionsResponse.ReactionUserItem. It hands the user and connection objects
 * to their own adapters, and the follow flag and reaction string to Moshi's nullable Boolean and
 * String adapters. Missing keys leave fields null and unknown keys are skipped. Writing emits the
 * four keys in the same order as options.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetReactionsResponse_ReactionUserItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetReactionsResponse.ReactionUserItem>() {
  /**
   * This order fixes the indices 0 to 3 used by the when branches below, so the two must change
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("user", "connection", "isFollowed",
      "reactionType")

  private val nullableUserAdapter: JsonAdapter<GetReactionsResponse.User?> =
      moshi.adapter(GetReactionsResponse.User::class.java, emptySet(), "user")

  private val nullableConnectionAdapter: JsonAdapter<GetReactionsResponse.Connection?> =
      moshi.adapter(GetReactionsResponse.Connection::class.java, emptySet(), "connection")

  /**
   * Boolean::class.javaObjectType asks for the boxed type, so a JSON null yields null instead of
   * failing.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isFollowed")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "reaction")

  override fun toString(): String = "GeneratedJsonAdapter(GetReactionsResponse.ReactionUserItem)"

  override fun fromJson(reader: JsonReader): GetReactionsResponse.ReactionUserItem {
    var user: GetReactionsResponse.User? = null
    var connection: GetReactionsResponse.Connection? = null
    var isFollowed: Boolean? = null
    var reaction: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = nullableUserAdapter.fromJson(reader)
        1 -> connection = nullableConnectionAdapter.fromJson(reader)
        2 -> isFollowed = nullableBooleanAdapter.fromJson(reader)
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        3 -> reaction = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReactionsResponse.ReactionUserItem(
        user = user,
        connection = connection,
        isFollowed = isFollowed,
        reaction = reaction,
    )
  }

  override fun toJson(writer: JsonWriter, value: GetReactionsResponse.ReactionUserItem?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("connection")
    nullableConnectionAdapter.toJson(writer, value.connection)
    writer.name("isFollowed")
    nullableBooleanAdapter.toJson(writer, value.isFollowed)
    // The property reaction is written back under its JSON name reactionType, so a decoded item
    // encodes back to the same key.
    writer.name("reactionType")
    nullableStringAdapter.toJson(writer, value.reaction)
    writer.endObject()
  }
}
