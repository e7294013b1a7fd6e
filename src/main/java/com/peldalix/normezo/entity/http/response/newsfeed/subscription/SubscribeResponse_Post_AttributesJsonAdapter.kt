/*
 * Converts a post's attributes between JSON and SubscribeResponse.Post.Attributes, which hold a
 * user, a caption and a postStats object. Unlike the other adapters here, it tracks whether
 * caption was present, because the Attributes constructor gives caption a default value. A bit
 * mask records this while reading. When caption was seen, the plain constructor is called.
 * Otherwise a constructor that takes the mask is looked up once by reflection, cached and used, so
 * that the default applies.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.subscription

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SubscribeResponse_Post_AttributesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SubscribeResponse.Post.Attributes>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "caption", "postStats")

  private val userAdapter: JsonAdapter<SubscribeResponse.Post.Attributes.User?> =
      moshi.adapter(SubscribeResponse.Post.Attributes.User::class.java, emptySet(), "user")

  private val captionAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "caption")

  private val postStatsAdapter: JsonAdapter<SubscribeResponse.Post.Attributes.PostStats?> =
      moshi.adapter(SubscribeResponse.Post.Attributes.PostStats::class.java, emptySet(), "postStats")

  /**
   * Holds the reflective constructor, filled on the first read that lacks caption and reused after
   * that. It is volatile so a stored value is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SubscribeResponse.Post.Attributes>? = null

  public override fun toString(): String =
      "GeneratedJsonAdapter(SubscribeResponse.Post.Attributes)"

  public override
      fun fromJson(reader: JsonReader): SubscribeResponse.Post.Attributes {
    var user: SubscribeResponse.Post.Attributes.User? = null
    var caption: String? = null
    var postStats: SubscribeResponse.Post.Attributes.PostStats? = null
    // All bits start set. Bit 1 stands for caption and is cleared only when the caption name
    // appears.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> user = userAdapter.fromJson(reader)
        1 -> {
          // A JSON null caption still clears the bit, so an explicit null overrides the default.
          caption = captionAdapter.fromJson(reader)
          // Caption has a default value; clear its bit once it was read.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> postStats = postStatsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With caption read, the mask is -1 with bit 1 cleared, which is -3, and the regular
    // constructor is enough. If caption is absent, the mask stays -1, does not equal -3, and the
    // else branch runs.
    if (mask0 == (1 shl 1).inv()) {
      return SubscribeResponse.Post.Attributes(
          user = user,
          caption = caption,
          postStats = postStats
      )
    } else {
      // Use the synthetic constructor so that absent parameters take their defaults.
      val localConstructor: Constructor<SubscribeResponse.Post.Attributes> =
          this.constructorRef ?: SubscribeResponse.Post.Attributes::class.java.getDeclaredConstructor(
              SubscribeResponse.Post.Attributes.User::class.java, String::class.java,
              SubscribeResponse.Post.Attributes.PostStats::class.java, Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A mask of -1 leaves bit 1 set, so the constructor uses caption's default. The trailing
      // null fills the marker parameter.
      return localConstructor.newInstance(
          user,
          caption,
          postStats,
          mask0,
          null
      )
    }
  }

  public override
      fun toJson(writer: JsonWriter, value: SubscribeResponse.Post.Attributes?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("caption")
    // The caption is written as the object holds it, so a value built with the default writes that
    // default out.
    captionAdapter.toJson(writer, value.caption)
    writer.name("postStats")
    postStatsAdapter.toJson(writer, value.postStats)
    writer.endObject()
  }
}
