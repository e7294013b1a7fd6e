/*
 * Reads and writes GetHomeScreenFeedResponse.Meta as an object with an optional integer "count".
 * fromJson records in a bit mask whether "count" appeared. If it did, it calls the plain
 * constructor. If not, it uses a reflectively found and cached constructor that takes the mask, so
 * the Kotlin default of 0 is applied.
 */
package com.peldalix.normezo.entity.http.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

internal class GetHomeScreenFeedResponse_MetaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<GetHomeScreenFeedResponse.Meta>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
      "count"
  )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "count")

  @Volatile
  private var constructorRef: Constructor<GetHomeScreenFeedResponse.Meta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(GetHomeScreenFeedResponse.Meta)"

  override fun fromJson(reader: JsonReader): GetHomeScreenFeedResponse.Meta {
    // Starts at 0 so the reflective call has a value for its primitive int slot. When "count" is
    // absent, the set mask bit makes the constructor ignore this value.
    var count: Int? = 0
    // Each cleared bit marks a defaulted parameter that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null is rejected with unexpected-null rather than falling back to the default,
          // so {"count": null} throws.
          count = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffe means bit 0 was cleared, so count was read and the !! cannot fail.
    return if (mask0 == 0xfffffffe.toInt()) {
      GetHomeScreenFeedResponse.Meta(
          count = count!!
      )
    } else {
      val localConstructor: Constructor<GetHomeScreenFeedResponse.Meta> =
          this.constructorRef ?:
          GetHomeScreenFeedResponse.Meta::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      localConstructor.newInstance(
          count,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: GetHomeScreenFeedResponse.Meta?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("count")
    intAdapter.toJson(writer, value.count)
    writer.endObject()
  }
}
