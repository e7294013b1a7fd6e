/*
 * Converts between a JSON object with a single required "scans" property and
 * GetEventDetailsResponse.Me. The scans value is one Scan object, not a list, and the Scan adapter
 * from Moshi reads and writes it. Any other name is skipped.
 */
package com.peldalix.normezo.entity.http.response.events

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_MeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetEventDetailsResponse.Me>() {
  private val options: JsonReader.Options = JsonReader.Options.of("scans")

  private val scanAdapter: JsonAdapter<GetEventDetailsResponse.Me.Scan> =
      moshi.adapter(GetEventDetailsResponse.Me.Scan::class.java, emptySet(), "scans")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Me").append(')') }

  /**
   * {} throws missingProperty for scans after the object closes. {"scans": null} throws
   * unexpectedNull as soon as the value is read.
   */
  override fun fromJson(reader: JsonReader): GetEventDetailsResponse.Me {
    var scans: GetEventDetailsResponse.Me.Scan? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> scans = scanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scans", "scans",
              reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GetEventDetailsResponse.Me(
        scans = scans ?: throw Util.missingProperty("scans", "scans", reader)
    )
  }

  /**
   * A null Me throws; callers writing a nullable Me need the nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, `value`: GetEventDetailsResponse.Me?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("scans")
    scanAdapter.toJson(writer, value.scans)
    writer.endObject()
  }
}
