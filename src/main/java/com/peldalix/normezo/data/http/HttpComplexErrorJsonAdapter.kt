/*
 * Reads and writes HttpComplexError as a JSON object with the keys error, message and statusCode,
 * using one Moshi sub-adapter per key. fromJson walks the object once. When a key repeats, the
 * last value wins, and unknown keys are skipped. It then builds the instance through the plain
 * constructor, or, when the message key was missing, through a cached reflective constructor that
 * lets the class fill in its default. toJson writes the same three keys in a fixed order.
 */
package com.peldalix.normezo.data.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HttpComplexErrorJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HttpComplexError>() {
  /**
   * Indices 0, 1 and 2 in this list are the branch numbers in fromJson, so any reordering here
   * must be matched in that when.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("error", "message", "statusCode")

  private val errorAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "error")

  private val messageAdapter: JsonAdapter<List<HttpErrorResponse.Message>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HttpErrorResponse.Message::class.java), emptySet(),
      "message")

  private val statusCodeAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statusCode")

  @Volatile
  private var constructorRef: Constructor<HttpComplexError>? = null

  public override fun fromJson(reader: JsonReader): HttpComplexError {
    var error: String? = null
    var message: List<HttpErrorResponse.Message>? = null
    var statusCode: Int? = null
    // Every bit starts set and only bit 1 (message) is ever cleared, so an absent error or
    // statusCode is passed as null rather than left to a default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> error = errorAdapter.fromJson(reader)
        1 -> {
          message = messageAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> statusCode = statusCodeAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // 0xfffffffd is -1 with bit 1 cleared, meaning message was read; a payload without message
    // leaves mask at -1 and takes the reflective path below.
    if (mask == 0xfffffffd.toInt()) {
      return HttpComplexError(
        error = error,
        message = message,
        statusCode = statusCode,
      )
    }
    val localConstructor: Constructor<HttpComplexError> = this.constructorRef ?:
        HttpComplexError::class.java.getDeclaredConstructor(String::class.java,
        List::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      error,
      message,
      statusCode,
      mask,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HttpComplexError?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("error")
    errorAdapter.toJson(writer, value_.error)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("statusCode")
    statusCodeAdapter.toJson(writer, value_.statusCode)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("HttpComplexError").append(')')
      }
}
