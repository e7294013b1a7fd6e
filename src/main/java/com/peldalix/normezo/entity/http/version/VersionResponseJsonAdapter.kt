/*
 * Converts a VersionResponse to and from a JSON object, reading version and platform as strings
 * and handing notes and the minimumSupportedVersion object to the Notes and Minimum adapters.
 * fromJson accepts keys in any order, skips unknown ones, and always calls the constructor,
 * passing null for any key that did not appear.
 */
package com.peldalix.normezo.entity.http.version

import com.peldalix.normezo.entity.http.version.VersionResponse.Minimum
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class VersionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<VersionResponse>() {
  /**
   * The fourth JSON name, minimumSupportedVersion, fills the minimum property, so a rename on
   * either side must change both this list and toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "platform", "notes",
      "minimumSupportedVersion")

  /**
   * One adapter serves both version and platform.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "version")

  private val notesAdapter: JsonAdapter<Notes> = moshi.adapter(Notes::class.java, emptySet(),
      "notes")

  private val minimumAdapter: JsonAdapter<Minimum> = moshi.adapter(Minimum::class.java, emptySet(),
      "minimum")

  override fun fromJson(reader: JsonReader): VersionResponse {
    reader.beginObject()

    var version: String? = null
    var platform: String? = null
    var notes: Notes? = null
    var minimum: Minimum? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0  -> version = stringAdapter.fromJson(reader)
        1  -> platform = stringAdapter.fromJson(reader)
        2  -> notes = notesAdapter.fromJson(reader)
        3  -> minimum = minimumAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          // An unmatched name stays unconsumed after selectName, so it is skipped along with its
          // value.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return VersionResponse(
        version = version,
        platform = platform,
        notes = notes,
        minimum = minimum
    )
  }

  override fun toJson(writer: JsonWriter, value: VersionResponse?) {
    if (value == null) {
      // A null response is refused here. Wrapping this adapter with nullSafe() writes JSON null
      // instead.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    stringAdapter.toJson(writer, value.version)
    writer.name("platform")
    stringAdapter.toJson(writer, value.platform)
    writer.name("notes")
    notesAdapter.toJson(writer, value.notes)
    // Written under the same key that fromJson matches at index 3, so a written value reads back
    // into minimum.
    writer.name("minimumSupportedVersion")
    minimumAdapter.toJson(writer, value.minimum)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(VersionResponse)"
}
