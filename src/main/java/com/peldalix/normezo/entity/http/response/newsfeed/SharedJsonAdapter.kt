/*
 * Converts a Shared JSON object to and from Shared through Moshi, handing each key's value to a
 * delegate adapter fetched once per type. id, user, type and caption are required, and an explicit
 * null or an absent key for any of them raises an error. publishedAt, mediaItems and link are
 * nullable and stay null when absent. Only discussion is tracked in a mask bit, so its absence
 * alone sends construction through the cached Kotlin defaults constructor. toJson writes all eight
 * keys in options order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SharedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Shared>() {
  /**
   * selectName returns the position in this list, and cases 0 to 7 below depend on it. Because
   * discussion sits at index 7, its mask bit is 0x80.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "type", "caption",
      "publishedAt", "mediaItems", "link", "discussion")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val captionAdapter: JsonAdapter<Caption> = moshi.adapter(Caption::class.java, emptySet(),
      "caption")

  /**
   * Used only for publishedAt. The required type key goes through stringAdapter instead, whose
   * null results are rejected.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "publishedAt")

  private val nullableListOfMediaItemAdapter: JsonAdapter<List<MediaItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, MediaItem::class.java), emptySet(),
      "mediaItems")

  private val nullableLinkAdapter: JsonAdapter<Link?> = moshi.adapter(Link::class.java, emptySet(),
      "link")

  private val discussionAdapter: JsonAdapter<Shared.Discussion> =
      moshi.adapter(Shared.Discussion::class.java, emptySet(), "discussion")

  @Volatile
  private var constructorRef: Constructor<Shared>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Shared)"

  override fun fromJson(reader: JsonReader): Shared {
    var id: Int? = null
    var user: User? = null
    var type: String? = null
    var caption: Caption? = null
    var publishedAt: String? = null
    var mediaItems: List<MediaItem>? = null
    var link: Link? = null
    var discussion: Shared.Discussion? = null
    // Only the discussion branch clears a bit, so mask0 stays at -1 unless discussion is read,
    // whatever other keys appear.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null for a required key fails at once with unexpectedNull. An absent
          // required key is caught after the loop with missingProperty.
          id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id",
              "id", reader)
        }
        1 -> {
          user = userAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("user",
              "user", reader)
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type",
              "type", reader)
        }
        3 -> {
          caption = captionAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("caption",
              "caption", reader)
        }
        4 -> {
          // Nullable keys need no bit: an absent key and an explicit null both leave the variable
          // null.
          publishedAt = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          mediaItems = nullableListOfMediaItemAdapter.fromJson(reader)
        }
        6 -> {
          link = nullableLinkAdapter.fromJson(reader)
        }
        7 -> {
          discussion = discussionAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // "discussion" read: use the primary constructor; otherwise let the defaults constructor supply it.
    return if (mask0 == 0xffffff7f.toInt()) {
      // The required checks run in argument order, so when both id and user are absent the error
      // names id.
      Shared(
          id = id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
          user = user ?: throw com.squareup.moshi.internal.Util.missingProperty("user", "user", reader),
          type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
          caption = caption ?: throw com.squareup.moshi.internal.Util.missingProperty("caption", "caption", reader),
          publishedAt = publishedAt,
          mediaItems = mediaItems,
          link = link,
          discussion = discussion
      )
    } else {
      // Example: an object without discussion leaves mask0 at -1 rather than 0xffffff7f, so this
      // branch runs with bit 0x80 set. Required values are still checked before newInstance. The
      // constructor is looked up once and kept in constructorRef.
      val localConstructor: Constructor<Shared> = this.constructorRef ?:
          Shared::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, User::class.java,
          String::class.java, Caption::class.java, String::class.java,
          List::class.java as Class<*>, Link::class.java, Shared.Discussion::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader),
          user ?: throw com.squareup.moshi.internal.Util.missingProperty("user", "user", reader),
          type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
          caption ?: throw com.squareup.moshi.internal.Util.missingProperty("caption", "caption", reader),
          publishedAt,
          mediaItems,
          link,
          discussion,
          mask0,
          null
      )
    }
  }

  /**
   * A null value throws NullPointerException, so nullSafe() is needed to write null. Keys are
   * written in the same order as options, through the same delegate adapters used for reading.
   */
  override fun toJson(writer: JsonWriter, value: Shared?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("type")
    stringAdapter.toJson(writer, value.type)
    writer.name("caption")
    captionAdapter.toJson(writer, value.caption)
    writer.name("publishedAt")
    nullableStringAdapter.toJson(writer, value.publishedAt)
    writer.name("mediaItems")
    nullableListOfMediaItemAdapter.toJson(writer, value.mediaItems)
    writer.name("link")
    nullableLinkAdapter.toJson(writer, value.link)
    writer.name("discussion")
    discussionAdapter.toJson(writer, value.discussion)
    writer.endObject()
  }
}
