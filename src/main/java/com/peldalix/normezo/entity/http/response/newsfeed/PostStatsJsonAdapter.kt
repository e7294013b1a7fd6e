/*
 * Converts the PostStats JSON object to and from a PostStats value with Moshi. fromJson walks the
 * object's keys and hands each known value to a delegate adapter that is fetched once in the
 * constructor. It records in a bit mask which keys appeared, and that mask picks between the plain
 * constructor and the Kotlin defaults constructor. The defaults constructor is looked up by
 * reflection once and cached. toJson writes all four keys back in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.PostStatsReactionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PostStatsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostStats>() {
  /**
   * Key order fixes the index selectName returns, and that index picks both the branch and the
   * mask bit. Inserting a key here shifts every case and bit after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("likes", "shares", "comments",
      "reactions")

  /**
   * Uses the boxed Int type with no null check, so likes, shares and comments may each come back
   * null. This one adapter serves all three keys.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "likes")

  private val postStatsReactionResponseAdapter: JsonAdapter<PostStatsReactionResponse> =
      moshi.adapter(PostStatsReactionResponse::class.java, emptySet(), "reactions")

  @Volatile
  private var constructorRef: Constructor<PostStats>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostStats)"

  override fun fromJson(reader: JsonReader): PostStats {
    var likes: Int? = null
    var shares: Int? = null
    var comments: Int? = null
    var reactions: PostStatsReactionResponse? = null
    // Starts with every bit set, and each read key clears its own bit, from likes at 0x1 to
    // reactions at 0x8. A key present with JSON null still clears its bit, so null reaches the
    // constructor rather than the default. A duplicate key overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          likes = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          shares = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          comments = intAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          reactions = postStatsReactionResponseAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
    return if (mask0 == 0xfffffff0.toInt()) {
      PostStats(likes, shares, comments, reactions)
    } else {
      // Example: giving only likes and shares leaves mask 0xfffffffc, so bits 0x4 and 0x8 stay set
      // and comments and reactions take their defaults. The trailing int mask and
      // DefaultConstructorMarker select Kotlin's defaults constructor. It is cached in
      // constructorRef, and threads racing the first call each store the same constructor.
      val localConstructor: Constructor<PostStats> = this.constructorRef ?:
          PostStats::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, PostStatsReactionResponse::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          likes, 
          shares, 
          comments, 
          reactions, 
          mask0, 
          null
      )
    }
  }

  /**
   * Throws for a null value instead of writing JSON null, so callers that need nullable output
   * wrap this adapter with nullSafe(). Every field is passed to its adapter even when its value is
   * null.
   */
  override fun toJson(writer: JsonWriter, value: PostStats?) {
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
    writer.name("reactions")
    postStatsReactionResponseAdapter.toJson(writer, value.reactions)
    writer.endObject()
  }
}
