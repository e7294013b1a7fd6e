/*
 * Reads and writes QuestionResponse.Item.PostStats, which holds three nullable counters for likes,
 * shares and comments. One shared boxed Int adapter decodes each of them, so a missing key or a
 * JSON null becomes null rather than zero. Unknown keys are skipped, and toJson emits the three
 * counters in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class QuestionResponse_Item_PostStatsJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuestionResponse.Item.PostStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "shares", "comments")

  /**
   * Although it is requested under the name likes, this one instance reads and writes all three
   * counters. A fractional value, or one beyond Int range, makes the read fail rather than round.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "likes")

  public override fun fromJson(reader: JsonReader): QuestionResponse.Item.PostStats {
    var likes: Int? = null
    var shares: Int? = null
    var comments: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Indices follow the options order: likes, shares, comments.
        0 -> {
          likes = integerAdapter.fromJson(reader)
        }
        1 -> {
          shares = integerAdapter.fromJson(reader)
        }
        2 -> {
          comments = integerAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // Example: an object holding only likes set to 3 yields likes 3, shares null and comments
    // null.
    return QuestionResponse.Item.PostStats(
        likes = likes,
        shares = shares,
        comments = comments
    )
  }

  public override fun toJson(writer: JsonWriter, stats: QuestionResponse.Item.PostStats?): Unit {
    // There is no null form on write; wrap this adapter with nullSafe() to write a null PostStats.
    if (stats == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("likes")
    integerAdapter.toJson(writer, stats.likes)
    writer.name("shares")
    integerAdapter.toJson(writer, stats.shares)
    writer.name("comments")
    integerAdapter.toJson(writer, stats.comments)
    writer.endObject()
  }

  public override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("QuestionResponse.Item.PostStats").append(')') }
}
