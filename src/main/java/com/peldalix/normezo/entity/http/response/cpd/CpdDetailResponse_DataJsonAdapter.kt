/*
 * Maps the Data object's three keys to their own nested adapters, each fetched once from Moshi in
 * the constructor and reused on every call. fromJson gathers values in locals while walking the
 * keys in whatever order they arrive, then builds Data once after endObject; toJson always writes
 * the keys in the fixed order cpd, packages, points.
 */
package com.peldalix.normezo.entity.http.response.cpd

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class CpdDetailResponse_DataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CpdDetailResponse.Data>() {
  private val options: JsonReader.Options = JsonReader.Options.of("cpd", "packages", "points")

  private val cpdAdapter: JsonAdapter<CpdResponse.Data?> =
      moshi.adapter(CpdResponse.Data::class.java, emptySet(), "cpd")

  private val packagesAdapter: JsonAdapter<CpdDetailResponse.Data.Packages?> =
      moshi.adapter(CpdDetailResponse.Data.Packages::class.java, emptySet(), "packages")

  private val pointsAdapter: JsonAdapter<CpdDetailResponse.Data.Points?> =
      moshi.adapter(CpdDetailResponse.Data.Points::class.java, emptySet(), "points")

  override fun fromJson(reader: JsonReader): CpdDetailResponse.Data {
    var cpd: CpdResponse.Data? = null
    var packages: CpdDetailResponse.Data.Packages? = null
    var points: CpdDetailResponse.Data.Points? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // The indexes 0, 1 and 2 follow the order of names in options, so reordering that list
      // without the branches would send values to the wrong field; unknown keys take the -1 branch
      // and are dropped.
      when(reader.selectName(options)) {
        0 -> cpd = cpdAdapter.fromJson(reader)
        1 -> packages = packagesAdapter.fromJson(reader)
        2 -> points = pointsAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return CpdDetailResponse.Data(
        cpd = cpd,
        packages = packages,
        points = points
    )
  }

  override fun toJson(writer: JsonWriter, value_: CpdDetailResponse.Data?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("cpd")
    cpdAdapter.toJson(writer, value_.cpd)
    writer.name("packages")
    packagesAdapter.toJson(writer, value_.packages)
    writer.name("points")
    pointsAdapter.toJson(writer, value_.points)
    writer.endObject()
  }

  /**
   * The buildString argument is only an initial capacity, and the resulting text is the same
   * whatever its value.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("CpdDetailResponse.Data").append(')')
    }
}
