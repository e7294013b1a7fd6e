/*
 * Reads and writes the nested question object like the post adapter, but with extra handling for
 * the three constructor parameters that have default values. fromJson records in a bit mask which
 * of content, type and options were present. It then either calls the constructor directly or
 * calls Kotlin's default-argument constructor through reflection, so that absent fields take their
 * defaults.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.peldalix.normezo.entity.http.response.newsfeed.PostResponse.QuestionResponse
import com.peldalix.normezo.entity.http.response.newsfeed.PostResponse.QuestionResponse.OptionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class PostResponse_QuestionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "content", "type", "options")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "content")

  private val listOfOptionResponseAdapter: JsonAdapter<List<OptionResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, OptionResponse::class.java),
      emptySet(), "options")

  /**
   * The reflective constructor is looked up on first need and cached; volatile makes a cached
   * value visible to other threads using the same adapter.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostResponse.QuestionResponse)"

  override fun fromJson(reader: JsonReader): QuestionResponse {
    var id: Int? = null
    var content: String? = null
    var type: String? = null
    var options: List<OptionResponse>? = null
    // Every bit starts set, meaning use the default; reading content, type or options clears bit
    // 1, 2 or 3. Bit 0 belongs to id, which has no default, so it is never cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = intAdapter.fromJson(reader)
        1 -> {
          content = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          type = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          options = listOfOptionResponseAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff1 is -1 with bits 1 to 3 cleared, so this holds only when all three keys appeared.
    if (mask0 == 0xfffffff1.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return QuestionResponse(
          id = id,
          content = content,
          type = type,
          options = options
      )
    }
    // Example: a question with only content gives mask0 0xfffffffd, so type and options stay
    // flagged and take their null defaults; the trailing null fills the marker parameter.
    val localConstructor: Constructor<QuestionResponse> = this.constructorRef ?:
        QuestionResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    return localConstructor.newInstance(
        id,
        content,
        type,
        options,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: QuestionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value_.id)
    writer.name("content")
    stringAdapter.toJson(writer, value_.content)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("options")
    listOfOptionResponseAdapter.toJson(writer, value_.options)
    writer.endObject()
  }
}
