/*
 * Reads and writes PrimaryPhoneNumber, which has two string fields: parsedNumber, which may be
 * null or absent, and rawText, which must be present and non-null. fromJson gathers both in one
 * pass over the object before building the value; toJson writes the parsedNumber key and then the
 * rawText key.
 */
package com.peldalix.normezo.entity.http.response.profile.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class PrimaryPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<PrimaryPhoneNumber>() {
  private val options: JsonReader.Options = JsonReader.Options.of("parsedNumber", "rawText")

  /**
   * Nullable String adapter, so a JSON null and a missing key both leave parsedNumber null.
   */
  private val parsedNumberAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "parsedNumber")

  /**
   * Same String type but declared non-null; fromJson checks for null values itself.
   */
  private val rawTextAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rawText")

  public override fun fromJson(reader: JsonReader): PrimaryPhoneNumber {
    var parsedNumber: String? = null
    var rawText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          parsedNumber = parsedNumberAdapter.fromJson(reader)
        }
        1 -> {
          // An explicit null for rawText fails at once with unexpectedNull, before the
          // missing-property check runs.
          rawText = rawTextAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rawText", "rawText",
              reader)
        }
      }
    }
    reader.endObject()
    return PrimaryPhoneNumber(
        parsedNumber = parsedNumber,
        rawText = rawText ?: throw Util.missingProperty("rawText", "rawText", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, number: PrimaryPhoneNumber?): Unit {
    if (number == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("parsedNumber")
    parsedNumberAdapter.toJson(writer, number.parsedNumber)
    writer.name("rawText")
    rawTextAdapter.toJson(writer, number.rawText)
    writer.endObject()
  }

  public override fun toString(): String = buildString(54) {
      append("GeneratedJsonAdapter(").append("PrimaryPhoneNumber").append(')') }
}
