/*
 * Reads and writes Thumbnail objects, whose four keys type, url, width and height are all nullable
 * strings handled by one shared string adapter. fromJson tracks the keys it sees in mask0 and
 * builds a Thumbnail directly when all four appear. Otherwise it builds one through the cached
 * Kotlin defaults constructor. toJson writes the four keys back in order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ThumbnailJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Thumbnail>() {
  private val options: JsonReader.Options = JsonReader.Options.of("type", "url", "width", "height")

  /**
   * Width and height are declared as strings too, so all four keys go through this one adapter.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<Thumbnail>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Thumbnail)"

  override fun fromJson(reader: JsonReader): Thumbnail {
    var type: String? = null
    var url: String? = null
    var width: String? = null
    var height: String? = null
    // Bits 0x1 to 0x8 follow the option indices. Example: with only url present, just 0x2 is
    // cleared, giving 0xfffffffd, so the defaults path fills type, width and height.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          width = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          height = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All fields read: use the primary constructor; otherwise let the defaults constructor fill the gaps.
    return if (mask0 == 0xfffffff0.toInt()) {
      Thumbnail(
          type = type,
          url = url,
          width = width,
          height = height
      )
    } else {
      // Looked up once and cached in constructorRef. The parameter list must match the four String
      // fields followed by the mask int and the marker, or getDeclaredConstructor throws
      // NoSuchMethodException.
      val localConstructor: Constructor<Thumbnail> = this.constructorRef ?:
          Thumbnail::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          type,
          url,
          width,
          height,
          mask0,
          null
      )
    }
  }

  /**
   * A null Thumbnail throws NullPointerException; use nullSafe() for nullable output.
   */
  override fun toJson(writer: JsonWriter, value: Thumbnail?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("url")
    nullableStringAdapter.toJson(writer, value.url)
    writer.name("width")
    nullableStringAdapter.toJson(writer, value.width)
    writer.name("height")
    nullableStringAdapter.toJson(writer, value.height)
    writer.endObject()
  }
}
