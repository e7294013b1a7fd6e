/*
 * Reads and writes Meta.PostsPerTopics as a JSON object with id, name and count keys. Each key
 * maps to its index in options, and values pass through shared nullable Int and String adapters.
 * Absent keys leave their property null, unknown keys are skipped, and the object is built after
 * the closing brace.
 */
package com.peldalix.normezo.entity.http.response.topic

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Meta_PostsPerTopicsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Meta.PostsPerTopics>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "count")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  override fun toString(): String = "GeneratedJsonAdapter(Meta.PostsPerTopics)"

  override fun fromJson(reader: JsonReader): Meta.PostsPerTopics {
    var id: Int? = null
    var name: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        // count reuses idAdapter because both are nullable Int; a JSON null or a missing key
        // leaves it null.
        2 -> count = idAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Meta.PostsPerTopics(
        id = id,
        name = name,
        count = count
    )
  }

  /**
   * Writes every key even when its value is null; the writer's serializeNulls setting decides
   * whether those null pairs appear.
   */
  override fun toJson(writer: JsonWriter, value: Meta.PostsPerTopics?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("name")
    nameAdapter.toJson(writer, value.name)
    writer.name("count")
    idAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
