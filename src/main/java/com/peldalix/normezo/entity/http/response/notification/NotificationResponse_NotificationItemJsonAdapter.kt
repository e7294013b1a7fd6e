/*
 * Converts one notification item between JSON and NotificationResponse.NotificationItem, handing
 * each nested object (actor, actee, post, comment, discussion request, push) to an adapter
 * obtained from Moshi once, at construction. fromJson collects the twelve properties into locals
 * and records in a bit mask which defaulted parameters appeared. It then builds the item either
 * through the normal constructor or, when a default is needed, through a defaults constructor that
 * is found by reflection and cached in constructorRef. toJson writes all twelve properties in a
 * fixed order under their JSON names.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class NotificationResponse_NotificationItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificationResponse.NotificationItem>() {
  /**
   * Each name's position is the index selectName returns in fromJson, so reordering this list
   * requires renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "actor",
      "actee", "activityType", "isRead", "isOpened", "post", "comment",
      "discussionRequest", "context", "createdAt", "push")

  /**
   * Looked up for primitive int, so id is non-null in the model; an id that decodes to null or is
   * missing is rejected in fromJson.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val actorAdapter: JsonAdapter<NotificationResponse.NotificationItem.Actor?> =
      moshi.adapter(NotificationResponse.NotificationItem.Actor::class.java, emptySet(),
      "actor")

  private val acteeAdapter: JsonAdapter<NotificationResponse.NotificationItem.Actee?> =
      moshi.adapter(NotificationResponse.NotificationItem.Actee::class.java, emptySet(),
      "actee")

  /**
   * One String adapter is shared by activityType, context and createdAt; the field name passed is
   * the first property that uses it.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "activityType")

  /**
   * Boxed Boolean type, so isRead and isOpened can decode to null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isRead")

  private val postAdapter: JsonAdapter<NotificationResponse.NotificationItem.Post?> =
      moshi.adapter(NotificationResponse.NotificationItem.Post::class.java, emptySet(), "post")

  private val commentAdapter: JsonAdapter<NotificationResponse.NotificationItem.Comment?> =
      moshi.adapter(NotificationResponse.NotificationItem.Comment::class.java, emptySet(),
      "comment")

  private val discussionRequestAdapter:
      JsonAdapter<NotificationResponse.NotificationItem.DiscussionRequest?> =
      moshi.adapter(NotificationResponse.NotificationItem.DiscussionRequest::class.java,
      emptySet(), "discussionRequest")

  private val pushAdapter: JsonAdapter<NotificationResponse.NotificationItem.Push?> =
      moshi.adapter(NotificationResponse.NotificationItem.Push::class.java, emptySet(), "push")

  /**
   * Holds the defaults constructor, looked up on first need and then reused; it is volatile so
   * other threads see the stored reference, though concurrent first calls may each perform the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<NotificationResponse.NotificationItem>? = null

  override fun fromJson(reader: JsonReader): NotificationResponse.NotificationItem {
    var id: Int? = null
    var actor: NotificationResponse.NotificationItem.Actor? = null
    var actee: NotificationResponse.NotificationItem.Actee? = null
    var activityType: String? = null
    var isRead: Boolean? = null
    var isOpened: Boolean? = null
    var post: NotificationResponse.NotificationItem.Post? = null
    var comment: NotificationResponse.NotificationItem.Comment? = null
    var discussionRequest: NotificationResponse.NotificationItem.DiscussionRequest? = null
    var context: String? = null
    var createdAt: String? = null
    var push: NotificationResponse.NotificationItem.Push? = null
    // Bits cleared here mark defaulted parameters that were present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> actor = actorAdapter.fromJson(reader)
        2 -> actee = acteeAdapter.fromJson(reader)
        3 -> activityType = stringAdapter.fromJson(reader)
        4 -> {
          isRead = booleanAdapter.fromJson(reader)
          // Bit 4 matches isRead's parameter position; it is cleared even when the JSON value is
          // null, so an explicit null replaces the default.
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          isOpened = booleanAdapter.fromJson(reader)
          // Bit 5 matches isOpened, the sixth constructor parameter.
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> post = postAdapter.fromJson(reader)
        7 -> comment = commentAdapter.fromJson(reader)
        8 -> discussionRequest = discussionRequestAdapter.fromJson(reader)
        9 -> context = stringAdapter.fromJson(reader)
        10 -> createdAt = stringAdapter.fromJson(reader)
        11 -> push = pushAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffcf is -1 with 0x30 cleared, i.e. every bit set except bits 4 and 5, which happens
    // only when both isRead and isOpened were present. Example: if only isRead is present, mask0
    // is 0xffffffef, so bit 5 stays set and the defaults path supplies isOpened.
    if (mask0 == 0xffffffcf.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return NotificationResponse.NotificationItem(
          id = id ?: throw Util.missingProperty("id", "id", reader),
          actor = actor,
          actee = actee,
          activityType = activityType,
          isRead = isRead,
          isOpened = isOpened,
          post = post,
          comment = comment,
          discussionRequest = discussionRequest,
          context = context,
          createdAt = createdAt,
          push = push)
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<NotificationResponse.NotificationItem> =
          this.constructorRef ?: NotificationResponse.NotificationItem::class.java.getDeclaredConstructor(
          Int::class.javaPrimitiveType,
          NotificationResponse.NotificationItem.Actor::class.java,
          NotificationResponse.NotificationItem.Actee::class.java,
          String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaObjectType,
          NotificationResponse.NotificationItem.Post::class.java,
          NotificationResponse.NotificationItem.Comment::class.java,
          NotificationResponse.NotificationItem.DiscussionRequest::class.java,
          String::class.java,
          String::class.java,
          NotificationResponse.NotificationItem.Push::class.java,
          Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The lookup above lists the twelve property types, then Int for the mask and the marker
      // class, matching the defaults constructor's signature. mask0 tells it which parameters to
      // replace with their declared defaults, and the final null fills the marker parameter. A
      // missing id still throws while the arguments are built, before any instance exists.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty("id", "id", reader),
          actor,
          actee,
          activityType,
          isRead,
          isOpened,
          post,
          comment,
          discussionRequest,
          context,
          createdAt,
          push,
          mask0,
          /* DefaultConstructorMarker */ null)
    }
  }

  /**
   * Names are written in the same order as the options list, and nullable properties are handed to
   * their adapters as they are.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationResponse.NotificationItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("actor")
    actorAdapter.toJson(writer, value_.actor)
    writer.name("actee")
    acteeAdapter.toJson(writer, value_.actee)
    writer.name("activityType")
    stringAdapter.toJson(writer, value_.activityType)
    writer.name("isRead")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.name("isOpened")
    booleanAdapter.toJson(writer, value_.isOpened)
    writer.name("post")
    postAdapter.toJson(writer, value_.post)
    writer.name("comment")
    commentAdapter.toJson(writer, value_.comment)
    writer.name("discussionRequest")
    discussionRequestAdapter.toJson(writer, value_.discussionRequest)
    writer.name("context")
    stringAdapter.toJson(writer, value_.context)
    writer.name("createdAt")
    stringAdapter.toJson(writer, value_.createdAt)
    writer.name("push")
    pushAdapter.toJson(writer, value_.push)
    writer.endObject()
  }

  override fun toString(): String = buildString(58) {
      append("GeneratedJsonAdapter(").append("NotificationResponse.NotificationItem")
      append(')')
    }
}
