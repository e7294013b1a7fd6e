/*
 * Reads and writes TopicBatchBody as an object whose single "data" key holds an array of Data
 * entries. The list adapter is obtained from Moshi for List<TopicBatchBody.Data>, so each element
 * goes through the adapter Moshi resolves for Data. Unknown keys are skipped, and "data" must be
 * present and non-null.
 */
package com.peldalix.normezo.entity.http.request.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

internal class TopicBatchBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TopicBatchBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "data"
  )

  private val listAdapter: JsonAdapter<List<TopicBatchBody.Data>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      TopicBatchBody.Data::class.java), emptySet(), "data")

  override fun toString(): String = "GeneratedJsonAdapter(TopicBatchBody)"

  override fun fromJson(reader: JsonReader): TopicBatchBody {
    var data: List<TopicBatchBody.Data>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null here fails at once, naming both the property and the JSON key, instead of
          // waiting for the end of the object.
          data = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Reached only after the whole object is consumed. For example, {"other": 1} throws
    // missing-property here because "data" never appeared.
    return TopicBatchBody(
        data = data ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: TopicBatchBody?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    listAdapter.toJson(writer, value.data)
    writer.endObject()
  }
}
