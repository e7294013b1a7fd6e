/*
 * Reads and writes Description as a JSON object with a single rawText key, handing the string
 * itself to a Moshi String adapter.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Moshi adapter for [Description].
 */
public class DescriptionJsonAdapter(moshi: Moshi) : JsonAdapter<Description>() {
  /**
   * Index 0 here is rawText, which matches the 0 branch in fromJson.
   */
  public val options: JsonReader.Options = JsonReader.Options.of("rawText")

  public val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "rawText")

  public override fun fromJson(reader: JsonReader): Description {
    var rawText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1, and their name and value are skipped so parsing continues; if
      // rawText appears twice, the last value wins.
      when (reader.selectName(options)) {
        0 -> rawText = stringAdapter.fromJson(reader)
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Description(
        rawText = rawText
    )
  }

  /**
   * A null value throws; wrapping the adapter with nullSafe() writes JSON null instead.
   */
  public override fun toJson(writer: JsonWriter, value_: Description?): Unit {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rawText")
    stringAdapter.toJson(writer, value_.rawText)
    writer.endObject()
  }

  public override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("Description").append(')') }
}
