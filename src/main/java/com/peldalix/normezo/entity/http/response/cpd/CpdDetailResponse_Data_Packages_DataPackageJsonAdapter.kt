/*
 * Converts one package entry of id, url and size between JSON and DataPackage, reading the keys in
 * any order and writing them as id, url, size.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdDetailResponse_Data_Packages_DataPackageJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CpdDetailResponse.Data.Packages.DataPackage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "url", "size")

  /**
   * javaObjectType selects java.lang.Integer rather than primitive int, so a null id can be
   * represented.
   */
  private val idAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  /**
   * Both url and size are String?, so this single adapter reads and writes both fields.
   */
  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  override fun fromJson(reader: JsonReader): CpdDetailResponse.Data.Packages.DataPackage {
    var id: Int? = null
    var url: String? = null
    var size: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when(reader.selectName(options)) {
        // A key repeated in the input overwrites the earlier value; for example, two id entries 3
        // then 5 leave id as 5.
        0 -> id = idAdapter.fromJson(reader)
        1 -> url = stringAdapter.fromJson(reader)
        2 -> size = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CpdDetailResponse.Data.Packages.DataPackage(
        id = id,
        url = url,
        size = size
    )
  }

  override fun toJson(writer: JsonWriter, value_: CpdDetailResponse.Data.Packages.DataPackage?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each name is written even when its value is null; whether that null appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value_.id)
    writer.name("url")
    stringAdapter.toJson(writer, value_.url)
    writer.name("size")
    stringAdapter.toJson(writer, value_.size)
    writer.endObject()
  }

  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("CpdDetailResponse.Data.Packages.DataPackage").append(')')
    }
}
