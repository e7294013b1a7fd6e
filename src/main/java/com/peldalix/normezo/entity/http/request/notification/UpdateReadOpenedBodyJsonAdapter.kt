/*
 * Reads and writes UpdateReadOpenedBody as a JSON object holding two booleans, isRead and
 * isOpened. fromJson collects each matched key into a nullable local, drops unknown keys together
 * with their values, and constructs the body after endObject. A JSON null fails at its key, and an
 * absent key fails at construction. toJson always emits both keys, with isRead first.
 */
package com.peldalix.normezo.entity.http.request.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateReadOpenedBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UpdateReadOpenedBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("isRead", "isOpened")

  /**
   * A single Boolean adapter serves both fields because they share a type.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
      "isRead")

  override fun fromJson(reader: JsonReader): UpdateReadOpenedBody {
    var isRead: Boolean? = null
    var isOpened: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> isRead = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isRead", "isRead",
            reader)
        1 -> isOpened = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("isOpened",
            "isOpened", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UpdateReadOpenedBody(
        isRead = isRead ?: throw missingProperty("isRead", "isRead", reader),
        isOpened = isOpened ?: throw missingProperty("isOpened", "isOpened", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: UpdateReadOpenedBody?) {
    // A null body is rejected outright, so callers that may hold null need the nullSafe wrapper
    // named in the message.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("isRead")
    booleanAdapter.toJson(writer, value_.isRead)
    writer.name("isOpened")
    booleanAdapter.toJson(writer, value_.isOpened)
    writer.endObject()
  }

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("UpdateReadOpenedBody").append(')') }
}
