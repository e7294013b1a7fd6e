/*
 * Maps GetJobsResponse.Job.Reactions.Item to and from a JSON object where the key "uuid" fills the
 * id property, alongside "name" and "count". One String adapter serves both uuid and name, and an
 * Int adapter serves count. fromJson passes every value to the constructor directly, so missing
 * keys become null.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetJobsResponse_Job_Reactions_ItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job.Reactions.Item>() {
  /**
   * The JSON key is "uuid", while the Kotlin property is id. Index 0 of this list feeds that
   * property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uuid", "name", "count")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  private val countAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job.Reactions.Item {
    var uuid: String? = null
    var name: String? = null
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> uuid = stringAdapter.fromJson(reader)
        1 -> name = stringAdapter.fromJson(reader)
        // A non-integer number such as 2.5 for count fails in Moshi's Int adapter instead of being
        // truncated.
        2 -> count = countAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No mask is kept, so declared defaults in Item are never used here.
    return GetJobsResponse.Job.Reactions.Item(
        id = uuid,
        name = name,
        count = count
    )
  }

  override fun toJson(writer: JsonWriter, value_: GetJobsResponse.Job.Reactions.Item?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The id property is written back under "uuid", so the output reads back into the same Item.
    writer.name("uuid")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetJobsResponse.Job.Reactions.Item)"
}
