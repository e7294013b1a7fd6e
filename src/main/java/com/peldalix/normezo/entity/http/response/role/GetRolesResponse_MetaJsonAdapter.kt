/*
 * Maps the pagination object with "count" and "page" to GetRolesResponse.Meta and back. It reads
 * both keys in one pass and skips any others. The GetRolesResponse adapter asks Moshi for a Meta
 * adapter to handle its "meta" key.
 */
package com.peldalix.normezo.entity.http.response.role

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetRolesResponse_MetaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetRolesResponse.Meta>() {
  /**
   * selectName returns 0 for "count", 1 for "page" and -1 for every other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("count", "page")

  private val countAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "count")

  private val pageAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "page")

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("GetRolesResponse.Meta").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetRolesResponse.Meta {
    var count: Int? = null
    var page: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> count = countAdapter.fromJson(reader)
        1 -> page = pageAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    // Both values pass through as read: a missing or null key gives null, and no default applies
    // because the constructor is called directly.
    return GetRolesResponse.Meta(
      count = count,
      page = page
    )
  }

  /**
   * Throws on a null Meta. Otherwise it writes "count" and then "page", in that order, whatever
   * order the input had.
   */
  public override fun toJson(writer: JsonWriter, value_: GetRolesResponse.Meta?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    countAdapter.toJson(writer, value_.count)
    writer.name("page")
    pageAdapter.toJson(writer, value_.page)
    writer.endObject()
  }
}
