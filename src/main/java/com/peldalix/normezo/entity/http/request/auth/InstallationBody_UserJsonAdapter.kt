/*
 * Converts InstallationBody.User to and from a JSON object with a single optional integer key, id.
 * Unknown keys are skipped, and a missing or null id yields a User whose id is null.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class InstallationBody_UserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallationBody.User>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")
  /**
   * Uses the boxed Int type, so the adapter can yield null for id.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, 
            emptySet(), 
            "id")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): InstallationBody.User {
    var id: Int? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = integerAdapter.fromJson(reader)
        
      }
    }
    reader.endObject()
    // An empty object also reaches this point, with id still null.
    return InstallationBody.User(
        id = id)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: InstallationBody.User?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    integerAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(InstallationBody.User)"
}
