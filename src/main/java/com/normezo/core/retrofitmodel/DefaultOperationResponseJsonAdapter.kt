/*
 * Reads and writes DefaultOperationResponse with Moshi. A bitmask records which fields were
 * present, so that Kotlin's default value applies to absent ones.
 */
package com.normezo.core.retrofitmodel

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DefaultOperationResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DefaultOperationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "success")

  /**
   * Cached reflective constructor; concurrent first calls at worst repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DefaultOperationResponse>? = null

  override fun fromJson(reader: JsonReader): DefaultOperationResponse {
    var success: Boolean? = null
    reader.beginObject()
    // All bits set means no field has been seen yet; reading success clears bit 0, so -1 becomes
    // 0xfffffffe.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          success = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped along with their values, so extra fields never fail parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The plain constructor is used only when success was present. Otherwise the default-argument
    // constructor gets the mask with bit 0 still set and fills success with false.
    if (mask0 == 0xfffffffe.toInt()) {
      return DefaultOperationResponse(
          success = success
      )
    } else {
      @Suppress("UNCHECKED_CAST")
      val constructorRef =
          this.constructorRef
          ?: DefaultOperationResponse::class.java.getDeclaredConstructor(Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it
          }
      return constructorRef.newInstance(
          success, /* success */
          mask0, /* mask0 */
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DefaultOperationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Writes success even when it is null.
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DefaultOperationResponse)"
}
