/*
 * Converts HttpErrorResponse to and from a JSON object with the keys code, error, message and
 * messages, where code is carried in the statusCode property. One String adapter serves both error
 * and message. fromJson records in a bit mask which of the four keys appeared. If all four did, it
 * calls the constructor directly; otherwise it passes the mask to a reflectively found defaults
 * constructor, cached in a volatile field, so the class supplies its defaults for the missing
 * ones.
 */
package com.peldalix.normezo.data.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class HttpErrorResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<HttpErrorResponse>() {
  /**
   * Selecting "code" yields index 0, which fromJson stores into statusCode; toJson writes it back
   * under "code" as well.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "error", "message",
      "messages")

  private val codeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statusCode")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "error")

  private val messagesAdapter: JsonAdapter<List<HttpErrorResponse.Message>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HttpErrorResponse.Message::class.java), emptySet(),
      "messages")

  @Volatile
  private var constructorRef: Constructor<HttpErrorResponse>? = null

  public override fun fromJson(reader: JsonReader): HttpErrorResponse {
    var statusCode: Int? = null
    var error: String? = null
    var message: String? = null
    var messages: List<HttpErrorResponse.Message>? = null
    // Bits 0 to 3 stand for code, error, message and messages. A key present with an explicit JSON
    // null still clears its bit, so null is passed instead of the default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          statusCode = codeAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          error = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          message = stringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          messages = messagesAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
      }
    }
    reader.endObject()
    // 0xfffffff0 means all four bits were cleared. For example, a body with code, error and
    // message but no messages leaves 0xfffffff8, and the set bit 3 makes the defaults constructor
    // use the default for messages.
    if (mask == 0xfffffff0.toInt()) {
      return HttpErrorResponse(
        statusCode = statusCode,
        error = error,
        message = message,
        messages = messages,
      )
    }
    val localConstructor: Constructor<HttpErrorResponse> = this.constructorRef ?:
        HttpErrorResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The final null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, which only tells this
    // constructor signature apart from the others.
    return localConstructor.newInstance(
      statusCode,
      error,
      message,
      messages,
      mask,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value_: HttpErrorResponse?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    codeAdapter.toJson(writer, value_.statusCode)
    writer.name("error")
    stringAdapter.toJson(writer, value_.error)
    writer.name("message")
    stringAdapter.toJson(writer, value_.message)
    writer.name("messages")
    messagesAdapter.toJson(writer, value_.messages)
    writer.endObject()
  }

  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("HttpErrorResponse").append(')')
      }
}
