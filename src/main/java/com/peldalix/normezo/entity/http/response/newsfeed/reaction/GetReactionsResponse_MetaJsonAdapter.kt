/*
 * Reads and writes GetReactionsResponse.Meta, the five per-reaction counts, as a flat JSON object.
 * Reading matches each key against options by index and stores it in the matching local, so keys
 * that never appear stay null. Writing emits all five names in the fixed order like, love, clap,
 * curious, wow.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetReactionsResponse_MetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetReactionsResponse.Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("like", "love", "clap", "curious",
      "wow")

  /**
   * One nullable Int adapter serves all five counts, since they share a type.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "like")

  override fun toString(): String = "GeneratedJsonAdapter(GetReactionsResponse.Meta)"

  override fun fromJson(reader: JsonReader): GetReactionsResponse.Meta {
    var like: Int? = null
    var love: Int? = null
    var clap: Int? = null
    var curious: Int? = null
    var wow: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, {"clap": 3, "foo": 1} gives index 2 for clap and -1 for foo, which yields a
      // Meta with clap 3 and the other four null.
      when (reader.selectName(options)) {
        0 -> like = nullableIntAdapter.fromJson(reader)
        1 -> love = nullableIntAdapter.fromJson(reader)
        2 -> clap = nullableIntAdapter.fromJson(reader)
        3 -> curious = nullableIntAdapter.fromJson(reader)
        4 -> wow = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetReactionsResponse.Meta(
        like = like,
        love = love,
        clap = clap,
        curious = curious,
        wow = wow,
    )
  }

  /**
   * Throws on null input; wrap with nullSafe() to allow it.
   */
  override fun toJson(writer: JsonWriter, value: GetReactionsResponse.Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("like")
    nullableIntAdapter.toJson(writer, value.like)
    writer.name("love")
    nullableIntAdapter.toJson(writer, value.love)
    writer.name("clap")
    nullableIntAdapter.toJson(writer, value.clap)
    writer.name("curious")
    nullableIntAdapter.toJson(writer, value.curious)
    writer.name("wow")
    nullableIntAdapter.toJson(writer, value.wow)
    writer.endObject()
  }
}
