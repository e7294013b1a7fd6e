/*
 * Maps the Info JSON object, which holds two required strings, type and successMessage, to and
 * from its Kotlin class. fromJson collects both fields in any order and ignores unknown keys. It
 * builds Info only after the closing brace. toJson always emits type before successMessage.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostScannedQRDataResponse_InfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostScannedQRDataResponse.Info>() {
  /**
   * Indices 0 and 1 here are the branch numbers in fromJson. Reordering these names without the
   * branches would swap the two fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "successMessage")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  override fun toString(): String = "GeneratedJsonAdapter(PostScannedQRDataResponse.Info)"

  override fun fromJson(reader: JsonReader): PostScannedQRDataResponse.Info {
    var type: String? = null
    var successMessage: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Presence is checked twice: an explicit null fails at once here, while an absent key
        // fails only at the constructor call below.
        0 -> type = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("type",
            "type", reader)
        1 -> successMessage = stringAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("successMessage",
            "successMessage", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After skipName has consumed the unmatched key, this discards its entire value, nested
          // arrays or objects included, so the loop resumes at the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PostScannedQRDataResponse.Info(
        type = type ?: throw com.squareup.moshi.internal.Util.missingProperty("type", "type", reader),
        successMessage = successMessage ?: throw com.squareup.moshi.internal.Util.missingProperty("successMessage",
            "successMessage", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PostScannedQRDataResponse.Info?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("successMessage")
    stringAdapter.toJson(writer, value_.successMessage)
    writer.endObject()
  }
}
