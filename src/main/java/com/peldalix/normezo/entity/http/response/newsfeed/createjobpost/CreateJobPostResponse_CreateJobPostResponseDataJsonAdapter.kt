/*
 * Maps a JSON object holding an integer id and an optional recruiter object to
 * CreateJobPostResponseData, and passes the nested object to the adapter Moshi resolves for
 * Recruiter. Reading fills two nullable locals as it walks the keys in any order, then checks only
 * id before constructing. Writing emits both keys, id first.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.createjobpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateJobPostResponse_CreateJobPostResponseDataJsonAdapter(moshi: Moshi) : JsonAdapter<CreateJobPostResponse.CreateJobPostResponseData>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "recruiter"
  )

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java, emptySet(), "id"
  )

  private val recruiterAdapter: JsonAdapter<CreateJobPostResponse.CreateJobPostResponseData.Recruiter> = moshi.adapter(
      CreateJobPostResponse.CreateJobPostResponseData.Recruiter::class.java, emptySet(), "recruiter"
  )

  override fun fromJson(reader: JsonReader): CreateJobPostResponse.CreateJobPostResponseData {
    var idField: Int? = null
    // Stays null when the recruiter key is absent, because no presence check follows for it.
    var recruiterField: CreateJobPostResponse.CreateJobPostResponseData.Recruiter? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The Int adapter rejects values such as 2.5 or 3000000000, which no Int can hold exactly,
        // while a JSON null reaches the throw.
        0 -> idField = idAdapter.fromJson(reader)
          ?: throw unexpectedNull("id", "id", reader)
        1 -> recruiterField = recruiterAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // {"id": 7} gives data with id 7 and a null recruiter, while {"recruiter": {"id": 3}} throws
    // because id is missing.
    return CreateJobPostResponse.CreateJobPostResponseData(idField ?: throw missingProperty("id",
        "id", reader
    ), recruiterField
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateJobPostResponse.CreateJobPostResponseData?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("recruiter")
    recruiterAdapter.toJson(writer, value.recruiter)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateJobPostResponse.CreateJobPostResponseData)"
}
