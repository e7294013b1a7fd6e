/*
 * Maps CreateOrganizationBatchBody to a JSON object with one key, organizations. The array under
 * that key is handed to a list adapter that Moshi resolves for the Organizations element type, so
 * each element goes through that element's own adapter. Unlike the notification adapters, this
 * field is optional when reading: a missing key or a JSON null leaves organizations null, and
 * unknown keys are skipped.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CreateOrganizationBatchBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateOrganizationBatchBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("organizations")

  /**
   * Types.newParameterizedType builds the List<Organizations> type at runtime, because a class
   * literal cannot carry the element type.
   */
  private val organizationsAdapter:
      JsonAdapter<List<CreateOrganizationBatchBody.Organizations>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      CreateOrganizationBatchBody.Organizations::class.java), emptySet(), "organizations")

  override fun fromJson(reader: JsonReader): CreateOrganizationBatchBody {
    var organizations: List<CreateOrganizationBatchBody.Organizations>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> organizations = organizationsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CreateOrganizationBatchBody(
        organizations = organizations
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateOrganizationBatchBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("organizations")
    organizationsAdapter.toJson(writer, value_.organizations)
    writer.endObject()
  }

  override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("CreateOrganizationBatchBody").append(')') }
}
