/*
 * Converts post statistics between JSON and SubscribeResponse.Post.Attributes.PostStats, which
 * hold likes, shares and comments as nullable integers. The three counts share one Int adapter
 * because they have the same type. Each count is read into its own variable and written back in
 * the same fixed order. Missing counts stay null rather than defaulting to zero.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SubscribeResponse_Post_Attributes_PostStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeResponse.Post.Attributes.PostStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "shares", "comments")

  /**
   * Requested under the name likes but also reused for shares and comments.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "likes")

  public override fun toString(): String =
      "GeneratedJsonAdapter(SubscribeResponse.Post.Attributes.PostStats)"

  public override
      fun fromJson(reader: JsonReader): SubscribeResponse.Post.Attributes.PostStats {
    // For {"likes":3,"comments":1} the result has likes 3, shares null and comments 1.
    var likes: Int? = null
    var shares: Int? = null
    var comments: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> likes = intAdapter.fromJson(reader)
        1 -> shares = intAdapter.fromJson(reader)
        2 -> comments = intAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SubscribeResponse.Post.Attributes.PostStats(
        likes = likes,
        shares = shares,
        comments = comments
    )
  }

  public override
      fun toJson(writer: JsonWriter, value: SubscribeResponse.Post.Attributes.PostStats?) {
    // Null is rejected rather than written, so wrap the adapter with nullSafe() when the value may
    // be null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likes")
    intAdapter.toJson(writer, value.likes)
    writer.name("shares")
    intAdapter.toJson(writer, value.shares)
    writer.name("comments")
    intAdapter.toJson(writer, value.comments)
    writer.endObject()
  }
}
