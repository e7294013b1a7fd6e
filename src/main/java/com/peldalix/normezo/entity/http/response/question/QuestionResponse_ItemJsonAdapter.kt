/*
 * Turns each question entry into QuestionResponse.Item and back, covering eight keys: id, title,
 * user, displayPhotos, isAnonymous, publishedAt, description and postStats. Nested objects and the
 * photo list go to adapters that the same Moshi instance resolves for those types. Every field is
 * nullable and no key is checked for presence or null, so any subset of keys builds an item, and
 * whatever was not found stays null. toJson writes all eight names in the same order as the
 * options list.
 */
package com.peldalix.normezo.entity.http.response.question

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class QuestionResponse_ItemJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuestionResponse.Item>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "user",
      "displayPhotos", "isAnonymous", "publishedAt", "description", "postStats")

  /**
   * javaObjectType gives the boxed Integer, so null is an accepted result, whereas the primitive
   * form would treat it as an error.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val titleAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "title")

  /**
   * The nested user object is decoded entirely by the adapter Moshi returns for that type.
   */
  private val userAdapter: JsonAdapter<QuestionResponse.Item.User?> =
      moshi.adapter(QuestionResponse.Item.User::class.java, emptySet(), "user")

  private val displayPhotosAdapter: JsonAdapter<List<QuestionResponse.Item.DisplayPhoto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, QuestionResponse.Item.DisplayPhoto::class.java),
      emptySet(), "displayPhotos")

  /**
   * isAnonymous is kept as Boolean?, so an absent key (null) stays distinct from false.
   */
  private val isAnonymousAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "isAnonymous")

  private val descriptionAdapter: JsonAdapter<QuestionResponse.Item.Description?> =
      moshi.adapter(QuestionResponse.Item.Description::class.java, emptySet(), "description")

  private val postStatsAdapter: JsonAdapter<QuestionResponse.Item.PostStats?> =
      moshi.adapter(QuestionResponse.Item.PostStats::class.java, emptySet(), "postStats")

  public override fun fromJson(reader: JsonReader): QuestionResponse.Item {
    var id: Int? = null
    var title: String? = null
    var user: QuestionResponse.Item.User? = null
    var displayPhotos: List<QuestionResponse.Item.DisplayPhoto>? = null
    var isAnonymous: Boolean? = null
    var publishedAt: String? = null
    var description: QuestionResponse.Item.Description? = null
    var postStats: QuestionResponse.Item.PostStats? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index order matches the options list, from 0 for id to 7 for postStats; unknown keys fall
      // to -1 and are skipped together with their values.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader)
        }
        1 -> {
          title = titleAdapter.fromJson(reader)
        }
        2 -> {
          user = userAdapter.fromJson(reader)
        }
        3 -> {
          displayPhotos = displayPhotosAdapter.fromJson(reader)
        }
        4 -> {
          isAnonymous = isAnonymousAdapter.fromJson(reader)
        }
        5 -> {
          // publishedAt is decoded by the same String adapter as title, so it stays a raw string
          // and no date parsing happens here.
          publishedAt = titleAdapter.fromJson(reader)
        }
        6 -> {
          description = descriptionAdapter.fromJson(reader)
        }
        7 -> {
          postStats = postStatsAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // A key that appears twice keeps its last value, because each case simply overwrites the local
    // variable.
    return QuestionResponse.Item(
        id = id,
        title = title,
        user = user,
        displayPhotos = displayPhotos,
        isAnonymous = isAnonymous,
        publishedAt = publishedAt,
        description = description,
        postStats = postStats
    )
  }

  public override fun toJson(writer: JsonWriter, value_: QuestionResponse.Item?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("title")
    titleAdapter.toJson(writer, value_.title)
    writer.name("user")
    userAdapter.toJson(writer, value_.user)
    writer.name("displayPhotos")
    displayPhotosAdapter.toJson(writer, value_.displayPhotos)
    writer.name("isAnonymous")
    isAnonymousAdapter.toJson(writer, value_.isAnonymous)
    writer.name("publishedAt")
    // The title adapter is reused to write publishedAt, matching how it was read.
    titleAdapter.toJson(writer, value_.publishedAt)
    writer.name("description")
    descriptionAdapter.toJson(writer, value_.description)
    writer.name("postStats")
    postStatsAdapter.toJson(writer, value_.postStats)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("QuestionResponse.Item").append(')') }
}
