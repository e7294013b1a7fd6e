/*
 * Reads and writes JobRequestBody.Organization as a JSON object with a single optional "id"
 * integer. fromJson skips any other key and leaves id null when the key is absent or null. toJson
 * writes only that key.
 */
package com.peldalix.normezo.entity.http.request.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class JobRequestBody_OrganizationJsonAdapter(moshi: Moshi) :
    JsonAdapter<JobRequestBody.Organization>() {
  /**
   * Index 0 is the only match; any other key gives -1 and is skipped below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "id")

  override fun fromJson(reader: JsonReader): JobRequestBody.Organization {
    // The JSON key "id" is read into this local and passed on as the id argument.
    var organizationId: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> organizationId = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Nothing is required, so {} gives an Organization whose id is null.
    return JobRequestBody.Organization(
        id = organizationId
    )
  }

  override fun toJson(writer: JsonWriter, value_: JobRequestBody.Organization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("JobRequestBody.Organization").append(')')
  }
}
