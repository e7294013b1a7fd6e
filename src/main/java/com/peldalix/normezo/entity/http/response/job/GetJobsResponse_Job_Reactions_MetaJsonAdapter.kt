/*
 * Maps GetJobsResponse.Job.Reactions.Meta to and from a JSON object with a single known key,
 * "count", read through a nullable Int adapter from Moshi. fromJson skips all other keys and
 * always calls the constructor, so a missing "count" gives null.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetJobsResponse_Job_Reactions_MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job.Reactions.Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of("count")

  private val countAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "count")

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job.Reactions.Meta {
    var count: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "count" repeats, the last value is kept.
        0 -> count = countAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No presence mask is kept, so any default for count is never applied here.
    return GetJobsResponse.Job.Reactions.Meta(
        count = count
    )
  }

  /**
   * Writes only "count". A null Meta throws; a null count follows the writer's serializeNulls
   * setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetJobsResponse.Job.Reactions.Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetJobsResponse.Job.Reactions.Meta)"
}
