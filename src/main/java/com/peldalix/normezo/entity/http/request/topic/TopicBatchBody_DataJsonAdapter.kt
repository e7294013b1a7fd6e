/*
 * Converts TopicBatchBody.Data to and from a JSON object with one required integer "id". Reading
 * keeps the last "id" seen, skips any other key, and throws if "id" is null or absent. Writing
 * emits only "id".
 */
package com.peldalix.normezo.entity.http.request.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

internal class TopicBatchBody_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopicBatchBody.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(TopicBatchBody.Data)"

  override fun fromJson(reader: JsonReader): TopicBatchBody.Data {
    var id: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The int adapter yields a nullable Int, so an explicit null is caught here: {"id": null}
        // throws before the object is closed.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id": 7, "name": "x"} gives Data(id = 7), while {} throws missing-property.
    return TopicBatchBody.Data(
        id = id ?: throw Util.missingProperty("id", "id", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TopicBatchBody.Data?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
