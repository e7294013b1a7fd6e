/*
 * Reads and writes GetOrganizationsResponse.Group.DisplayPhoto for Moshi. The type has no
 * properties, so reading consumes one JSON object and discards all of its members, and writing
 * emits an empty object.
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
public class GetOrganizationsResponse_Group_DisplayPhotoJsonAdapter(moshi: Moshi) :
        JsonAdapter<GetOrganizationsResponse.Group.DisplayPhoto>() {
  public override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("GetOrganizationsResponse.Group.DisplayPhoto").append(')') }

  /**
   * No names are registered, so selectName matches nothing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of()


  public override fun fromJson(reader: JsonReader): GetOrganizationsResponse.Group.DisplayPhoto {
    var result: GetOrganizationsResponse.Group.DisplayPhoto = GetOrganizationsResponse.Group.DisplayPhoto()
    // beginObject fails with an exception if the next token is not an object, including JSON null.
    reader.beginObject()
    while (reader.hasNext()) {
      // Every name falls to else; selectName leaves an unmatched name unread, so skipName must run
      // before skipValue drops the value and anything nested in it.
      when (reader.selectName(options)) {
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return result
  }


  public override fun toJson(writer: JsonWriter, value_: GetOrganizationsResponse.Group.DisplayPhoto?) {
    if (value_ == null) {
      // Null is rejected here; the nullSafe() wrapper is what writes JSON null.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.endObject()
  }
}
