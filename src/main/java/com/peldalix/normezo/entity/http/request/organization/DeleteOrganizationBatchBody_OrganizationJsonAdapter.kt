/*
 * Converts DeleteOrganizationBatchBody.Organization to and from a JSON object with a single
 * optional id, skipping other names on read.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DeleteOrganizationBatchBody_OrganizationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteOrganizationBatchBody.Organization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  /**
   * javaObjectType requests the adapter for the boxed Integer, so a JSON null id reads as null
   * instead of throwing.
   */
  private val idAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  override fun fromJson(reader: JsonReader):
    DeleteOrganizationBatchBody.Organization {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // No required-field check follows, so an object without id yields an Organization whose id is
    // null.
    return DeleteOrganizationBatchBody.Organization(id = id)
  }

  override fun toJson(writer: JsonWriter,
    organization: DeleteOrganizationBatchBody.Organization?) {
    // Only the wrapped value must be non-null; a null id is still handed to idAdapter.
    if (organization == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, organization.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeleteOrganizationBatchBody.Organization)"
}
