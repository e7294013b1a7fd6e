/*
 * Moshi adapter for GetOrganizationsResponse.Group.Mobile, which has no properties. fromJson
 * drains an object's members and returns a new instance, and toJson writes {} for any non-null
 * value.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress(
    "DEPRECATION",
    "unused"
)
public class GetOrganizationsResponse_Group_MobileJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetOrganizationsResponse.Group.Mobile>() {
  public override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("GetOrganizationsResponse.Group.Mobile").append(')') }

  /**
   * An empty option set means that no member name is ever matched.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()


  public override fun fromJson(reader: JsonReader): GetOrganizationsResponse.Group.Mobile {
    var result: GetOrganizationsResponse.Group.Mobile = GetOrganizationsResponse.Group.Mobile()
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives -1 for each name, so every pair is skipped by name and then by value,
      // whether the value is scalar or nested.
      when (reader.selectName(options)) {
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, so the reader moves on past this object.
    reader.endObject()
    return result
  }


  public override fun toJson(writer: JsonWriter, value_: GetOrganizationsResponse.Group.Mobile?) {
    // A null value throws instead of producing JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
