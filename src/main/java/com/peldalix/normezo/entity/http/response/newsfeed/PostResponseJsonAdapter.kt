/*
 * Reads and writes PostResponse JSON by hand with Moshi's streaming reader and writer, passing
 * each value to a shared per-type adapter obtained from the Moshi instance at construction.
 * fromJson collects fields into locals while walking the object's keys in any order, then builds
 * the data class once the object closes. toJson writes all eleven keys in a fixed order. The key
 * list in options and the when branches in fromJson must stay index-aligned.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.PostResponse.QuestionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class PostResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostResponse>() {
  /**
   * Position in this list is the number selectName returns: for example "options" is index 7 and
   * so fills userAnswer, and "answers" is 8 and fills correctAnswer.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("expiresAt", "id", "postId",
      "isActive", "totalResponseCount", "question", "result", "options", "answers", "explanation",
      "status")

  /**
   * One string adapter serves expiresAt, result, explanation and status, and the intAdapter and
   * listOfIntAdapter below are shared the same way.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "expiresAt")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isActive")

  private val questionAdapter: JsonAdapter<QuestionResponse?> =
      moshi.adapter(QuestionResponse::class.java, emptySet(), "question")

  private val listOfIntAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "userAnswer")

  override fun toString(): String = "GeneratedJsonAdapter(PostResponse)"

  override fun fromJson(reader: JsonReader): PostResponse {
    var expiresAt: String? = null
    var id: Int? = null
    var postId: Int? = null
    var isActive: Boolean? = null
    var totalResponseCount: Int? = null
    var question: QuestionResponse? = null
    var result: String? = null
    var userAnswer: List<Int>? = null
    var correctAnswer: List<Int>? = null
    var explanation: String? = null
    var status: String? = null
    reader.beginObject()
    // Keys may arrive in any order; a key seen twice keeps its last value, and a key never seen
    // leaves its local at null.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> expiresAt = stringAdapter.fromJson(reader)
        1 -> id = intAdapter.fromJson(reader)
        2 -> postId = intAdapter.fromJson(reader)
        3 -> isActive = booleanAdapter.fromJson(reader)
        4 -> totalResponseCount = intAdapter.fromJson(reader)
        5 -> question = questionAdapter.fromJson(reader)
        6 -> result = stringAdapter.fromJson(reader)
        7 -> userAnswer = listOfIntAdapter.fromJson(reader)
        8 -> correctAnswer = listOfIntAdapter.fromJson(reader)
        9 -> explanation = stringAdapter.fromJson(reader)
        10 -> status = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // With the name already consumed by skipName, skipValue discards the whole value,
          // including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostResponse(
        expiresAt = expiresAt,
        id = id,
        postId = postId,
        isActive = isActive,
        totalResponseCount = totalResponseCount,
        question = question,
        result = result,
        userAnswer = userAnswer,
        correctAnswer = correctAnswer,
        explanation = explanation,
        status = status
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostResponse?) {
    // A null post is rejected here, so callers that need to write null must use nullSafe() on this
    // adapter. Null fields inside a post are still passed to the writer, which drops or emits them
    // according to its serializeNulls setting.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("expiresAt")
    stringAdapter.toJson(writer, value_.expiresAt)
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("postId")
    intAdapter.toJson(writer, value_.postId)
    writer.name("isActive")
    booleanAdapter.toJson(writer, value_.isActive)
    writer.name("totalResponseCount")
    intAdapter.toJson(writer, value_.totalResponseCount)
    writer.name("question")
    questionAdapter.toJson(writer, value_.question)
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.name("options")
    listOfIntAdapter.toJson(writer, value_.userAnswer)
    writer.name("answers")
    listOfIntAdapter.toJson(writer, value_.correctAnswer)
    writer.name("explanation")
    stringAdapter.toJson(writer, value_.explanation)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }
}
