/*
 * Maps a DeleteAffiliationResponse to and from a JSON object holding one key, "success", through
 * Moshi. fromJson clears a bit in a mask for each parameter it reads. If every parameter arrived
 * it calls the constructor directly; otherwise it calls a cached default-arguments constructor
 * that takes the mask, so the class default covers the gap. toJson writes the key back.
 */
package com.peldalix.normezo.entity.http.response.profile.delete

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

class DeleteAffiliationResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<DeleteAffiliationResponse>() {

  private val options: JsonReader.Options = JsonReader.Options.of("success")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "success")

  @Volatile
  private var constructorRef: Constructor<DeleteAffiliationResponse>? = null

  override fun fromJson(reader: JsonReader): DeleteAffiliationResponse {
    // Placeholder only: if "success" is absent, bit 0 stays set and the default-arguments
    // constructor ignores this value.
    var success: Boolean? = false
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null throws rather than counting as absent.
          success = booleanAdapter.fromJson(reader) ?:
              throw unexpectedNull("success", "success", reader)
          mask0 = mask0 and 0x00000001.inv()
        }
      }
    }
    reader.endObject()
    // Example: {"success":true} leaves the mask at 0xfffffffe and takes the direct call; {} leaves
    // it at -1, so the default applies.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      DeleteAffiliationResponse(
          success = success!!
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<DeleteAffiliationResponse> = this.constructorRef ?:
          DeleteAffiliationResponse::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          success,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: DeleteAffiliationResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    booleanAdapter.toJson(writer, value.success)
    writer.endObject()
  }

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("DeleteAffiliationResponse").append(')')
    }
}
