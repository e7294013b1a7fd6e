/*
 * Converts a CreateUserBody to and from a JSON object with the keys "username", "password" and
 * "country", and reads and writes all three values through one String adapter taken from the Moshi
 * instance. fromJson collects the values into nullable locals while it scans the object. It builds
 * the body only after the object is closed, so all three keys must have been seen by then. toJson
 * writes the keys back in a fixed order.
 */
package com.peldalix.normezo.entity.http.request.registration

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
class CreateUserBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserBody>() {
  /**
   * The position of each name is the index that selectName returns and that the when in fromJson
   * matches on, so reordering these names means changing those branches too.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("username", "password",
      "country")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "username")

  override fun fromJson(reader: JsonReader): CreateUserBody {
    var username: String? = null
    var password: String? = null
    var country: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null is rejected at once with the exception built by
        // Util.unexpectedNull rather than stored. If a key appears twice, its last value wins.
        0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
            "username", reader)
        1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
            "password", reader)
        2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
            "country", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A key that never appeared leaves its local null, and Util.missingProperty reports which one
    // instead of building a partial body.
    return CreateUserBody(
        username = username ?: throw Util.missingProperty("username", "username", reader),
        password = password ?: throw Util.missingProperty("password", "password", reader),
        country = country ?: throw Util.missingProperty("country", "country", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: CreateUserBody?) {
    if (value == null) {
      // A null body is not written as JSON null here; the message points callers to nullSafe() for
      // that.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("username")
    stringAdapter.toJson(writer, value.username)
    writer.name("password")
    stringAdapter.toJson(writer, value.password)
    writer.name("country")
    stringAdapter.toJson(writer, value.country)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateUserBody)"
}
