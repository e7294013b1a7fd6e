/*
 * Converts DeleteOrganizationBatchBody to and from a JSON object holding one organizations array.
 * fromJson reads that array through a list adapter and ignores every other name, and toJson writes
 * only that one field.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DeleteOrganizationBatchBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DeleteOrganizationBatchBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("organizations")

  /**
   * Built for List<DeleteOrganizationBatchBody.Organization>, so Moshi supplies the adapter for
   * each element; the list itself may be null.
   */
  private val organizationsAdapter: JsonAdapter<List<DeleteOrganizationBatchBody.Organization>?> =
    moshi.adapter(
      Types.newParameterizedType(
        List::class.java,
        DeleteOrganizationBatchBody.Organization::class.java,
      ),
      emptySet(),
      "organizations",
    )

  override fun fromJson(reader: JsonReader):
    DeleteOrganizationBatchBody {
    var organizations:
      List<DeleteOrganizationBatchBody.Organization>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 ->
          organizations = organizationsAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // If organizations never appears, the body is created with a null list rather than failing.
    return DeleteOrganizationBatchBody(
      organizations = organizations,
    )
  }

  override fun toJson(writer: JsonWriter, body: DeleteOrganizationBatchBody?) {
    if (body == null) {
      // A null body is rejected; wrap this adapter with nullSafe() to accept one.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("organizations")
    organizationsAdapter.toJson(writer, body.organizations)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(DeleteOrganizationBatchBody)"
}
