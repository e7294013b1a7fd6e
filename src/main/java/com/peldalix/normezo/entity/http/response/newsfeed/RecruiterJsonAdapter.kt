/*
 * Reads and writes a Recruiter whose only key, "id", is required. fromJson skips unknown keys and
 * builds the Recruiter directly, with no defaults path. toJson writes the id back as a single-key
 * object.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RecruiterJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Recruiter>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "id")

  override fun toString(): String = "GeneratedJsonAdapter(Recruiter)"

  override fun fromJson(reader: JsonReader): Recruiter {
    var id: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null result for id fails here through unexpectedNull, while an absent id fails after
          // the loop through missingProperty, so the two errors tell the cases apart.
          id = intAdapter.fromJson(reader) ?: throw com.squareup.moshi.internal.Util.unexpectedNull("id",
              "id", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Recruiter(
        id ?: throw com.squareup.moshi.internal.Util.missingProperty("id", "id", reader)
    )
  }

  /**
   * Rejects a null value with NullPointerException; wrap the adapter with nullSafe() to write
   * null.
   */
  override fun toJson(writer: JsonWriter, value: Recruiter?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.endObject()
  }
}
