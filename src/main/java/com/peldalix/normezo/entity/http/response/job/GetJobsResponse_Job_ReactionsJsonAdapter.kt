/*
 * Maps GetJobsResponse.Job.Reactions to and from a JSON object with a "data" list of Item objects
 * and a "meta" object. Each value goes to an adapter taken from Moshi at construction. Unlike the
 * Job-level adapters, fromJson keeps no presence mask: it always calls the constructor with both
 * values, so a missing key yields null rather than a declared default.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class GetJobsResponse_Job_ReactionsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job.Reactions>() {
  /**
   * Index 0 is "data" and index 1 is "meta", matching the branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val itemsAdapter: JsonAdapter<List<GetJobsResponse.Job.Reactions.Item>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, GetJobsResponse.Job.Reactions.Item::class.java), emptySet(),
      "data")

  private val metaAdapter: JsonAdapter<GetJobsResponse.Job.Reactions.Meta> =
      moshi.adapter(GetJobsResponse.Job.Reactions.Meta::class.java, emptySet(), "meta")

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job.Reactions {
    var data: List<GetJobsResponse.Job.Reactions.Item>? = null
    var meta: GetJobsResponse.Job.Reactions.Meta? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If a key repeats, the later value replaces the earlier one.
        0 -> data = itemsAdapter.fromJson(reader)
        1 -> meta = metaAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both arguments are always passed, so any default values in Reactions are never applied by
    // this adapter.
    return GetJobsResponse.Job.Reactions(
        data = data,
        meta = meta
    )
  }

  /**
   * Writes "data" before "meta". A null Reactions throws.
   */
  override fun toJson(writer: JsonWriter, value_: GetJobsResponse.Job.Reactions?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    itemsAdapter.toJson(writer, value_.data)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetJobsResponse.Job.Reactions)"
}
