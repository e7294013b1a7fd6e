/*
 * Reads and writes the JSON object with "statusCode", "message" and "data" as a ValidateResponse,
 * using an adapter from the given Moshi instance for each value. While reading, a bit mask records
 * which keys appeared. If all three appeared, the primary constructor is called. Otherwise a
 * reflective constructor also receives the mask, so each missing key takes its parameter's
 * default.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ValidateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ValidateResponse>() {
  /**
   * The order here sets the indices that selectName returns: 0 for "statusCode", 1 for "message"
   * and 2 for "data".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("statusCode", "message", "data")

  private val statusCodeAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "statusCode")

  private val messageAdapter: JsonAdapter<List<ValidateResponse.Message?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ValidateResponse.Message::class.java), emptySet(), "message")

  private val dataAdapter: JsonAdapter<ValidateResponse.Data> = moshi.adapter(ValidateResponse.Data::class.java,
      emptySet(), "data")

  /**
   * Caches the reflective constructor after the first lookup, so later reads with missing keys
   * skip getDeclaredConstructor. It is volatile so a value stored by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<ValidateResponse>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("ValidateResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): ValidateResponse {
    var statusCode: Int? = null
    var message: List<ValidateResponse.Message?>? = null
    var data: ValidateResponse.Data? = null
    // Starts with every bit set, and reading a key clears its bit, so a bit still set marks a key
    // that never appeared. An explicit JSON null still clears the bit, so the parameter gets null
    // rather than its default.
    var mask: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          statusCode = statusCodeAdapter.fromJson(reader)
          mask = mask and 0x00000001.inv()
        }
        1 -> {
          message = messageAdapter.fromJson(reader)
          mask = mask and 0x00000002.inv()
        }
        2 -> {
          data = dataAdapter.fromJson(reader)
          mask = mask and 0x00000004.inv()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means bits 0 to 2 are all clear. Example: if only "statusCode" is present, the
    // mask is -1 and not 1 = 0xfffffffe, so this test fails and the reflective path runs with bits
    // 1 and 2 still set.
    if (mask == 0xfffffff8.toInt()) {
      return ValidateResponse(
        statusCode = statusCode,
        message = message,
        data = data
      )
    }
    else {
      val localConstructor: Constructor<ValidateResponse> = this.constructorRef ?: ValidateResponse::class.java.getDeclaredConstructor(
          java.lang.Integer::class.java, List::class.java, ValidateResponse.Data::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          statusCode,
          message,
          data,
          mask,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: ValidateResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("statusCode")
    statusCodeAdapter.toJson(writer, value_.statusCode)
    writer.name("message")
    messageAdapter.toJson(writer, value_.message)
    writer.name("data")
    dataAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
