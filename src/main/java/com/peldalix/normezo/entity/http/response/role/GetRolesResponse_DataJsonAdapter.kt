/*
 * Converts a JSON role object to GetRolesResponse.Data and back, with each field going through its
 * own Moshi adapter. "id" is read as a boxed Int, "name" as a string and "permissions" as a list
 * of strings. All three parameters are nullable and have no defaults, so the primary constructor
 * is called directly and a missing key becomes null.
 */
package com.peldalix.normezo.entity.http.response.role

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class GetRolesResponse_DataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetRolesResponse.Data>() {
  /**
   * The indices 0, 1 and 2 from selectName match the branches below in this order, so a new key
   * needs both an entry here and a branch there.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "permissions")

  /**
   * Int::class.javaObjectType asks Moshi for a java.lang.Integer adapter, so a JSON null reads as
   * null.
   */
  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val permissionsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "permissions")

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("GetRolesResponse.Data").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetRolesResponse.Data {
    var id: Int? = null
    var name: String? = null
    var permissions: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> id = idAdapter.fromJson(reader)
        1 -> name = nameAdapter.fromJson(reader)
        // Individual list elements are declared non-null; only the list as a whole may be null.
        2 -> permissions = permissionsAdapter.fromJson(reader)
        else -> {
        }
      }
    }
    reader.endObject()
    return GetRolesResponse.Data(
      id = id,
      name = name,
      permissions = permissions
    )
  }

  /**
   * Writes the three names in a fixed order, whatever order they were read in.
   */
  public override fun toJson(writer: JsonWriter, value_: GetRolesResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("name")
    nameAdapter.toJson(writer, value_.name)
    writer.name("permissions")
    permissionsAdapter.toJson(writer, value_.permissions)
    writer.endObject()
  }
}
