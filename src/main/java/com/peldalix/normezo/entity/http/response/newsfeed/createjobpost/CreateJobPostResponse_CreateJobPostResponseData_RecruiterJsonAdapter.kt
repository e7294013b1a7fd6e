/*
 * Reads and writes Recruiter as a JSON object whose only recognised key is an integer id. fromJson
 * scans the keys, keeps the last id it sees and skips anything else. toJson writes exactly one key
 * and refuses a null value unless the caller has wrapped this adapter with nullSafe.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.createjobpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateJobPostResponse_CreateJobPostResponseData_RecruiterJsonAdapter(moshi: Moshi) : JsonAdapter<CreateJobPostResponse.CreateJobPostResponseData.Recruiter>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id"
  )

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "id"
  )

  override fun fromJson(reader: JsonReader): CreateJobPostResponse.CreateJobPostResponseData.Recruiter {
    var idField: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Each id key replaces the previous value, so {"id": 1, "id": 2} yields 2, and a JSON null
        // throws instead.
        0 -> idField = idAdapter.fromJson(reader)
          ?: throw unexpectedNull("id", "id", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Thrown only after the object is closed, so {"name": "x"} is read fully and then fails.
    return CreateJobPostResponse.CreateJobPostResponseData.Recruiter(idField ?: throw missingProperty("id", "id", reader
    )
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateJobPostResponse.CreateJobPostResponseData.Recruiter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateJobPostResponse.CreateJobPostResponseData.Recruiter)"
}
