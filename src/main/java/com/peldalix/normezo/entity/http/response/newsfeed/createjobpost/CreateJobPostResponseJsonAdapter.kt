/*
 * Converts between JSON objects shaped like {"data": [...]} and CreateJobPostResponse, with
 * Moshi's list adapter passing each element to the adapter Moshi resolves for
 * CreateJobPostResponseData. Reading keeps one nullable slot for the list and builds the response
 * only after the whole object is consumed. Writing emits the single key and delegates the list
 * back to the same adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.createjobpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateJobPostResponseJsonAdapter(moshi: Moshi): JsonAdapter<CreateJobPostResponse>(){

  /**
   * Precomputed key set: selectName returns 0 for "data" and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val dataAdapter: JsonAdapter<List<CreateJobPostResponse.CreateJobPostResponseData>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, CreateJobPostResponse.CreateJobPostResponseData::class.java),
      emptySet(), "data")

  override fun fromJson(reader: JsonReader): CreateJobPostResponse {
    var dataField: List<CreateJobPostResponse.CreateJobPostResponseData>? = null


    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for data throws at once, and a repeated data key overwrites the earlier
        // list.
        0 -> dataField = dataAdapter.fromJson(reader)
          ?: throw unexpectedNull("data_", "data", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // An object with no data key, such as {}, is read to its end and then fails here; {"data":
    // [{"id": 7}]} yields a one-element list.
    return CreateJobPostResponse(dataField ?: throw missingProperty("data_", "data", reader)
    )
  }


  override fun toJson(writer: JsonWriter, value: CreateJobPostResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("data")
    dataAdapter.toJson(writer, value.data)
    writer.endObject()
  }


  override fun toString(): String = "GeneratedJsonAdapter(CreateJobPostResponse)"

}
