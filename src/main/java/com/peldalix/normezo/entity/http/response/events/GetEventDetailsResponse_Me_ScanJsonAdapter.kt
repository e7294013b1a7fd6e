/*
 * Converts between a JSON object with one required "latest" property and
 * GetEventDetailsResponse.Me.Scan. The nested Latest object goes to its own adapter from Moshi.
 * Reading skips unknown names and fails when latest is null or absent, and writing emits only
 * latest.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_Me_ScanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventDetailsResponse.Me.Scan>() {
  private val options: JsonReader.Options = JsonReader.Options.of("latest")

  private val latestAdapter: JsonAdapter<GetEventDetailsResponse.Me.Scan.Latest> =
      moshi.adapter(GetEventDetailsResponse.Me.Scan.Latest::class.java, emptySet(), "latest")

  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Me.Scan").append(')') }

  /**
   * latest becomes non-null only when the "latest" name is read with a non-null value, so the
   * check after endObject catches a name that never appeared. Extra names such as "count" are
   * consumed and ignored.
   */
  override fun fromJson(reader: JsonReader): GetEventDetailsResponse.Me.Scan {
    var latest: GetEventDetailsResponse.Me.Scan.Latest? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> latest = latestAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latest",
            "latest", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetEventDetailsResponse.Me.Scan(
        latest = latest ?: throw Util.missingProperty("latest", "latest", reader)
    )
  }

  /**
   * A null Scan throws instead of being written as JSON null.
   */
  override fun toJson(writer: JsonWriter, `value`: GetEventDetailsResponse.Me.Scan?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("latest")
    latestAdapter.toJson(writer, value.latest)
    writer.endObject()
  }
}
