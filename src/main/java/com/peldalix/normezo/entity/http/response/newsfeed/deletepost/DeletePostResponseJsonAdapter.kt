/*
 * Turns a JSON object with a boolean success key into DeletePostResponse and back. fromJson
 * demands the key with a non-null boolean value and skips other keys, and toJson writes the flag
 * as the object's only key.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.deletepost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class DeletePostResponseJsonAdapter(moshi: Moshi): JsonAdapter<DeletePostResponse>(){

  private val options: JsonReader.Options = JsonReader.Options.of("success")

  /**
   * Moshi's Boolean adapter reads with nextBoolean, so a quoted "true" or a number such as 1 fails
   * instead of being coerced.
   */
  private val successAdapter: JsonAdapter<Boolean> = moshi.adapter(
      Boolean::class.java, emptySet(), "success")
  override fun fromJson(reader: JsonReader): DeletePostResponse {
    var successField: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> successField = successAdapter.fromJson(reader)
            ?: throw unexpectedNull("success", "success", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"success": false} yields false, while an empty object throws here rather than defaulting to
    // false.
    return DeletePostResponse(successField ?: throw missingProperty("success", "success", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: DeletePostResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("success")
    successAdapter.toJson(writer, value.success)
    writer.endObject()

  }

  override fun toString(): String = "GeneratedJsonAdapter(DeletePostResponse)"

}
