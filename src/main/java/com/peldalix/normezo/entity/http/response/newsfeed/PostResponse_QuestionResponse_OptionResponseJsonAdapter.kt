/*
 * Reads and writes a single answer option of a question, keyed by id, content, isSelected and
 * responseCount. fromJson fills nullable locals as keys arrive and builds the option when the
 * object ends, and toJson writes all four keys in the same fixed order. The question adapter
 * reaches this adapter through Moshi for each element of its options list.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.PostResponse.QuestionResponse.OptionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class PostResponse_QuestionResponse_OptionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OptionResponse>() {
  /**
   * Indices here drive the when in fromJson, with 0 for id and 3 for responseCount; reordering the
   * names would route values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "isSelected",
      "responseCount")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSelected")

  override fun toString(): String = "GeneratedJsonAdapter(PostResponse.QuestionResponse.OptionResponse)"

  override fun fromJson(reader: JsonReader): OptionResponse {
    var id: Int? = null
    var content: String? = null
    var isSelected: Boolean? = null
    var responseCount: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // No parameter here has a default, so unlike the question adapter no mask is kept, and a
      // missing key just leaves null.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader)
        1 -> content = stringAdapter.fromJson(reader)
        2 -> isSelected = booleanAdapter.fromJson(reader)
        3 -> responseCount = intAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return OptionResponse(
        id = id,
        content = content,
        isSelected = isSelected,
        responseCount = responseCount
    )
  }

  override fun toJson(writer: JsonWriter, value_: OptionResponse?) {
    // Throws on a null option, while null properties of an option are passed through to the
    // writer.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("isSelected")
    booleanAdapter.toJson(writer, value_.isSelected)
    writer.name("responseCount")
    intAdapter.toJson(writer, value_.responseCount)
    writer.endObject()
  }
}
