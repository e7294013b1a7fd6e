/*
 * Converts GroupOption to and from a JSON object with seventeen required keys: fifteen strings,
 * from splashUrl to format, and the ints minLength and maxLength. The options list fixes an index
 * for each key, and the when branches in fromJson map those indexes to nullable locals, using one
 * shared String adapter and one Int adapter. After the object closes, every local must be non-null
 * or the parse fails, because no default values are involved. toJson writes the keys back in
 * option order, so a round trip keeps the same key order.
 */
package com.peldalix.normezo.entity.http.common.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GroupOptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GroupOption>() {
  /**
   * Index order matters: selectName returns the position of the matched name, branches 0 to 14
   * expect strings, and branches 15 and 16 expect ints. Inserting a name therefore shifts every
   * later branch.
   */
  private val options: Options = Options.of("splashUrl", "splashBackground", "headerName",
      "displayPhoto", "about", "schedule", "contact", "address", "alias", "website", "acronym",
      "description", "accessCodePlaceHolder", "footer", "format", "minLength", "maxLength")

  /**
   * Used for all fifteen string properties.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "splashUrl")

  /**
   * Used only for minLength and maxLength; nothing here checks how the two values relate to each
   * other.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "minLength")

  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("GroupOption").append(')') }

  override fun fromJson(reader: JsonReader): GroupOption {
    // Throws if the next token is not an object, for example when the input is a JSON array.
    reader.beginObject()
    // Null marks a key not yet seen; a repeated key overwrites the earlier value.
    var splashUrl: String? = null
    var splashBackground: String? = null
    var headerName: String? = null
    var displayPhoto: String? = null
    var about: String? = null
    var schedule: String? = null
    var contact: String? = null
    var address: String? = null
    var alias: String? = null
    var website: String? = null
    var acronym: String? = null
    var description: String? = null
    var accessCodePlaceHolder: String? = null
    var footer: String? = null
    var format: String? = null
    var minLength: Int? = null
    var maxLength: Int? = null
    // Keys may arrive in any order; the required keys are checked only after the whole object is
    // consumed.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName and skipValue together drop the unknown key and its whole value, however
          // deeply nested, so extra fields in the input do not break parsing.
          reader.skipValue()
        }
        0 -> splashUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("splashUrl",
            "splashUrl", reader)
        1 -> splashBackground = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "splashBackground", "splashBackground", reader)
        2 -> headerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("headerName",
            "headerName", reader)
        3 -> displayPhoto = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "displayPhoto", "displayPhoto", reader)
        4 -> about = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("about", "about",
            reader)
        5 -> schedule = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("schedule",
            "schedule", reader)
        6 -> contact = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contact",
            "contact", reader)
        7 -> address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
            "address", reader)
        8 -> alias = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("alias", "alias",
            reader)
        9 -> website = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("website",
            "website", reader)
        10 -> acronym = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("acronym",
            "acronym", reader)
        11 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "description", "description", reader)
        12 -> accessCodePlaceHolder = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "accessCodePlaceHolder", "accessCodePlaceHolder", reader)
        13 -> footer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("footer",
            "footer", reader)
        14 -> format = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("format",
            "format", reader)
        // A non-integer number such as 3.5 makes the Int adapter fail, while a JSON null throws
        // unexpectedNull here.
        15 -> minLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("minLength",
            "minLength", reader)
        16 -> maxLength = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("maxLength",
            "maxLength", reader)
      }
    }
    reader.endObject()
    // Each argument is checked in the written order, so if both alias and footer are missing the
    // error reports alias; the message includes the reader's path.
    return GroupOption(
        splashUrl = splashUrl ?: throw Util.missingProperty("splashUrl", "splashUrl", reader),
        splashBackground = splashBackground ?: throw Util.missingProperty("splashBackground",
            "splashBackground", reader),
        headerName = headerName ?: throw Util.missingProperty("headerName", "headerName", reader),
        displayPhoto = displayPhoto ?: throw Util.missingProperty("displayPhoto", "displayPhoto",
            reader),
        about = about ?: throw Util.missingProperty("about", "about", reader),
        schedule = schedule ?: throw Util.missingProperty("schedule", "schedule", reader),
        contact = contact ?: throw Util.missingProperty("contact", "contact", reader),
        address = address ?: throw Util.missingProperty("address", "address", reader),
        alias = alias ?: throw Util.missingProperty("alias", "alias", reader),
        website = website ?: throw Util.missingProperty("website", "website", reader),
        acronym = acronym ?: throw Util.missingProperty("acronym", "acronym", reader),
        description = description ?: throw Util.missingProperty("description", "description",
            reader),
        accessCodePlaceHolder = accessCodePlaceHolder ?: throw
            Util.missingProperty("accessCodePlaceHolder", "accessCodePlaceHolder", reader),
        footer = footer ?: throw Util.missingProperty("footer", "footer", reader),
        format = format ?: throw Util.missingProperty("format", "format", reader),
        minLength = minLength ?: throw Util.missingProperty("minLength", "minLength", reader),
        maxLength = maxLength ?: throw Util.missingProperty("maxLength", "maxLength", reader)
    )
  }

  /**
   * Performs no validation and writes all seventeen keys unconditionally; a null GroupOption
   * throws, and wrapping the adapter with nullSafe() writes JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value_: GroupOption?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("splashUrl")
    stringAdapter.toJson(writer, value_.splashUrl)
    writer.name("splashBackground")
    stringAdapter.toJson(writer, value_.splashBackground)
    writer.name("headerName")
    stringAdapter.toJson(writer, value_.headerName)
    writer.name("displayPhoto")
    stringAdapter.toJson(writer, value_.displayPhoto)
    writer.name("about")
    stringAdapter.toJson(writer, value_.about)
    writer.name("schedule")
    stringAdapter.toJson(writer, value_.schedule)
    writer.name("contact")
    stringAdapter.toJson(writer, value_.contact)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("alias")
    stringAdapter.toJson(writer, value_.alias)
    writer.name("website")
    stringAdapter.toJson(writer, value_.website)
    writer.name("acronym")
    stringAdapter.toJson(writer, value_.acronym)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("accessCodePlaceHolder")
    stringAdapter.toJson(writer, value_.accessCodePlaceHolder)
    writer.name("footer")
    stringAdapter.toJson(writer, value_.footer)
    writer.name("format")
    stringAdapter.toJson(writer, value_.format)
    writer.name("minLength")
    intAdapter.toJson(writer, value_.minLength)
    writer.name("maxLength")
    intAdapter.toJson(writer, value_.maxLength)
    writer.endObject()
  }
}
