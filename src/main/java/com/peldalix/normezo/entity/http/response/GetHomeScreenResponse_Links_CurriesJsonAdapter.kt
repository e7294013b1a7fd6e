package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.GetHomeScreenResponse.Links

/**
 * Moshi adapter for Links.Curries; none of its fields has a default, so any missing name stays
 * null.
 */
class GetHomeScreenResponse_Links_CurriesJsonAdapter(moshi: Moshi) : JsonAdapter<Links.Curries>()
    {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "href", "templated")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Boxed Boolean type, so a JSON null can be read into a nullable field.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "templated")

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenResponse.Links.Curries)"

  override fun fromJson(reader: JsonReader): Links.Curries {
    var name: String? = null
    var href: String? = null
    var templated: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Option indexes follow the order of names in options; reordering those names breaks these
      // branches.
      when (reader.selectName(options)) {
        0 -> name = stringAdapter.fromJson(reader)
        1 -> href = stringAdapter.fromJson(reader)
        2 -> templated = booleanAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Absent names reach the constructor as null, because no mask is tracked for this type.
    return Links.Curries(
        name = name,
        href = href,
        templated = templated
    )
  }

  override fun toJson(writer: JsonWriter, value_: Links.Curries?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All three names are always written, even when the value is null.
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("href")
    stringAdapter.toJson(writer, value_.href)
    writer.name("templated")
    booleanAdapter.toJson(writer, value_.templated)
    writer.endObject()
  }
}
