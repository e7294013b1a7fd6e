/*
 * Converts an AnswerPollResponse to and from a JSON object with Moshi, sharing one string adapter
 * and one integer-list adapter across the four fields. fromJson reads the keys into nullable
 * locals in any order, skips unknown ones, and builds the response after endObject. toJson writes
 * all four keys, including nulls, in the same fixed order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AnswerPollResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AnswerPollResponse>() {
  /**
   * Positions 0 to 3 here are the indices matched in fromJson, so reordering this list changes
   * which field receives which value.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("result", "options", "answers",
      "explanation")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "result")

  /**
   * A single List<Integer> adapter serves both userAnswer and correctAnswer; the element type is
   * boxed because type arguments must be objects.
   */
  private val intListAdapter: JsonAdapter<List<Int>?> = moshi.adapter(Types.newParameterizedType(
      List::class.java, Int::class.javaObjectType), emptySet(), "userAnswer")

  override fun toString(): String = "GeneratedJsonAdapter(AnswerPollResponse)"

  override fun fromJson(reader: JsonReader): AnswerPollResponse {
    var result: String? = null
    var userAnswer: List<Int>? = null
    var correctAnswer: List<Int>? = null
    var explanation: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> result = stringAdapter.fromJson(reader)
        // The JSON key "options" lands in userAnswer, not in a field named options.
        1 -> userAnswer = intListAdapter.fromJson(reader)
        2 -> correctAnswer = intListAdapter.fromJson(reader)
        // Absent keys stay null, so a reply with only "result" still builds.
        3 -> explanation = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return AnswerPollResponse(
        result = result,
        userAnswer = userAnswer,
        correctAnswer = correctAnswer,
        explanation = explanation
    )
  }

  override fun toJson(writer: JsonWriter, value_: AnswerPollResponse?) {
    // Nullable input must go through nullSafe() before it reaches this adapter.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("result")
    stringAdapter.toJson(writer, value_.result)
    writer.name("options")
    intListAdapter.toJson(writer, value_.userAnswer)
    writer.name("answers")
    intListAdapter.toJson(writer, value_.correctAnswer)
    writer.name("explanation")
    stringAdapter.toJson(writer, value_.explanation)
    writer.endObject()
  }
}
