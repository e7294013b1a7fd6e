/*
 * Converts User.UserStats to and from a JSON object of six counters, four read as Int and two
 * (followers and following) as Long. fromJson clears one bit of a mask for each counter key it
 * reads, and the final mask picks the constructor. When all six keys were seen, it calls the
 * direct constructor. Otherwise it uses a reflectively found constructor that takes the mask, so
 * set bits select declared defaults. That constructor is cached for later calls, and toJson writes
 * all six keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.user

import com.peldalix.normezo.entity.http.response.user.User.UserStats
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class User_UserStatsJsonAdapter(moshi: Moshi) : JsonAdapter<UserStats>() {
  private val options: JsonReader.Options = JsonReader.Options.of("comments", "connections",
      "followers", "following", "posts", "votes")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "comments")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "followers")

  @Volatile
  private var constructorRef: Constructor<UserStats>? = null

  override fun fromJson(reader: JsonReader): UserStats {
    reader.beginObject()

    // Bit n, counting from 0, stands for the nth name in options. Starting at -1 means every
    // counter begins as "not seen".
    var mask = -1
    var comments: Int? = null
    var connections: Int? = null
    var followers: Long? = null
    var following: Long? = null
    var posts: Int? = null
    var votes: Int? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returns -1 without consuming the name, so both the name and its value are
          // skipped.
          reader.skipName()
          reader.skipValue()
        }
        0  -> {
          comments = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1  -> {
          connections = integerAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2  -> {
          followers = longAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3  -> {
          following = longAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4  -> {
          posts = integerAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5  -> {
          votes = integerAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // Example: JSON with only comments and votes clears bits 0 and 5, giving 0xffffffde. That is
    // not 0xffffffc0, so the reflective path runs with bits 1 to 4 still set, and connections,
    // followers, following and posts take their defaults.
    return if (mask == 0xffffffc0.toInt()) {
        UserStats(
            comments = comments,
            connections = connections,
            followers = followers,
            following =  following,
            posts = posts,
            votes = votes
        )
    } else {
        // The lookup is done once per adapter, though concurrent first calls may each perform it
        // and store a constructor of the same signature.
        val localConstructor = this.constructorRef ?: UserStats::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaObjectType, Long::class.javaObjectType, Long::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
        }
        // The trailing null fills the marker parameter that sets this constructor's signature
        // apart from the primary one.
        localConstructor.newInstance(comments, connections, followers, following, posts, votes, mask,
            null)
    }
  }

  override fun toJson(writer: JsonWriter, value: UserStats?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("comments")
    integerAdapter.toJson(writer, value.comments)
    writer.name("connections")
    integerAdapter.toJson(writer, value.connections)
    writer.name("followers")
    longAdapter.toJson(writer, value.followers)
    writer.name("following")
    longAdapter.toJson(writer, value.following)
    writer.name("posts")
    integerAdapter.toJson(writer, value.posts)
    writer.name("votes")
    integerAdapter.toJson(writer, value.votes)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(User.UserStats)"
}
