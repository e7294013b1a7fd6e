/*
 * Converts Latest to and from a JSON object with four required fields: createdAt, id, info and
 * name. fromJson reads the names in any order, matches them against options and hands each value
 * to an adapter for its type, all obtained from the supplied Moshi. Latest is built only after the
 * object closes. An explicit null fails at once through unexpectedNull, and an absent name fails
 * afterwards through missingProperty. toJson writes the four names in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.events

import com.peldalix.normezo.entity.http.response.events.GetEventDetailsResponse.Me.Scan.Latest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetEventDetailsResponse_Me_Scan_LatestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Latest>() {
  /**
   * The position of each name is the number selectName returns in fromJson, so reordering these
   * strings means renumbering the when branches to match.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("createdAt", "id", "info",
      "name")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "createdAt")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val infoAdapter: JsonAdapter<Latest.Info> = moshi.adapter(Latest.Info::class.java,
      emptySet(), "info")

  override fun fromJson(reader: JsonReader): Latest {
    var createdAt: String? = null
    var id: Int? = null
    var info: Latest.Info? = null
    var name: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name seen twice keeps only its last value, since each branch simply reassigns its local.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          createdAt = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("createdAt",
              "createdAt", reader)
        }
        1 -> {
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        }
        2 -> {
          info = infoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
        }
        3 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
      }
    }
    reader.endObject()
    // These throws fire only for names that never appeared, because a present JSON null already
    // failed inside the loop.
    return Latest(
        createdAt = createdAt ?: throw Util.missingProperty("createdAt", "createdAt", reader),
        id = id ?: throw Util.missingProperty("id", "id", reader),
        info = info ?: throw Util.missingProperty("info", "info", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: Latest?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("createdAt")
    stringAdapter.toJson(writer, value.createdAt)
    writer.name("id")
    intAdapter.toJson(writer, value.id)
    writer.name("info")
    infoAdapter.toJson(writer, value.info)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.endObject()
  }

  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("GetEventDetailsResponse.Me.Scan.Latest").append(')')
    }
}
