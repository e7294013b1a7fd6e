/*
 * Converts Organization to and from a JSON object whose single field is the required integer id,
 * skipping unknown names when reading.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrganizationJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Organization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  override fun fromJson(reader: JsonReader): Organization {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        // A null id fails here with unexpectedNull, apart from the missing-id check after the
        // loop.
        0 ->
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      }
    }
    reader.endObject()
    // id stays null only when the name never appeared, which raises missingProperty, so {} fails
    // while {"id": 3} gives Organization(id = 3).
    return Organization(
      id = id ?: throw Util.missingProperty("id", "id", reader),
    )
  }

  override fun toJson(writer: JsonWriter, organization: Organization?) {
    if (organization == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, organization.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Organization)"
}
