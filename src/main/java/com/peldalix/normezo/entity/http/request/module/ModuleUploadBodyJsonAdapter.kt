/*
 * Reads and writes ModuleUploadBody as a JSON object with one required string, "url". fromJson
 * fails in two different ways: when url is present but null, and when the object closes without a
 * url key. Other keys are skipped. toJson writes url alone.
 */
package com.peldalix.normezo.entity.http.request.module

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class ModuleUploadBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ModuleUploadBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "url")

  override fun fromJson(reader: JsonReader): ModuleUploadBody {
    var url: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit "url": null stops parsing right away with unexpectedNull, at the reader's
          // current path.
          url = stringAdapter.fromJson(reader)
          if (url == null) {
            throw unexpectedNull("url", "url", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached with url still null only if no url key was seen, which gives a missingProperty
    // error. {"other":1} fails here.
    return ModuleUploadBody(
        url = url ?: throw missingProperty("url", "url", reader)
    )
  }

  /**
   * A null body is refused here.
   */
  override fun toJson(writer: JsonWriter, value_: ModuleUploadBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("ModuleUploadBody").append(')')
  }
}
