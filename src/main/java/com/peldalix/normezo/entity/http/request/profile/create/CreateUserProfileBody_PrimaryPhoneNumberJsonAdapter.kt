/*
 * Converts CreateUserProfileBody.PrimaryPhoneNumber to and from a JSON object holding one required
 * string, rawText. fromJson ignores other keys, keeps the last rawText if the key repeats, and
 * throws on a null or absent value. toJson writes just rawText and rejects a null number.
 */
package com.peldalix.normezo.entity.http.request.profile.create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class CreateUserProfileBody_PrimaryPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<CreateUserProfileBody.PrimaryPhoneNumber>() {
  /**
   * rawText is the only known name, so selectName yields 0 for it and -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rawText")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "rawText")

  override fun toString(): String = buildString(68) {
      append("GeneratedJsonAdapter(").append("CreateUserProfileBody.PrimaryPhoneNumber").append(')')
    }

  override fun fromJson(reader: JsonReader): CreateUserProfileBody.PrimaryPhoneNumber {
    var rawText: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // The text is kept exactly as read; only a JSON null makes this branch throw.
        0 -> rawText = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("rawText", "rawText", reader)
      }
    }
    reader.endObject()
    // An object with no rawText, such as {}, reaches this point with rawText still null and throws
    // missingProperty.
    return CreateUserProfileBody.PrimaryPhoneNumber(
        rawText = rawText ?: throw Util.missingProperty("rawText", "rawText", reader)
    )
  }

  override fun toJson(writer: JsonWriter, number: CreateUserProfileBody.PrimaryPhoneNumber?) {
    // A null number throws instead of being written as JSON null.
    if (number == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("rawText")
    stringAdapter.toJson(writer, number.rawText)
    writer.endObject()
  }
}
