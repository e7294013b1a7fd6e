/*
 * Reads and writes an organization object whose only field is a required int id. No defaults path
 * exists here, so a null or missing id makes fromJson throw, and extra keys are skipped.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class OrganizationJsonAdapter(moshi: Moshi) : JsonAdapter<Organization>() {
  
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "id")
  
  override fun toString(): String = "GeneratedJsonAdapter(Organization)"
  
  override fun fromJson(reader: JsonReader): Organization {
    reader.beginObject()
    // Nullable so that absence after the loop can be told apart from a read value.
    var id: Int? = null
    
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // A JSON null for id throws immediately via Util.unexpectedNull.
        0 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
      }
    }
    reader.endObject()
    // If "id" never appeared, Util.missingProperty throws, naming it.
    return Organization(id ?: throw Util.missingProperty("id", "id", reader))
  }
  
  override fun toJson(writer: JsonWriter, value: Organization?) {
    // A null value cannot be written here; use nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
