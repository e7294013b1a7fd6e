/*
 * Maps GetJobsResponse.Job.DisplayPhoto to and from a JSON object with "url", "width" and
 * "height", all read and written through a single nullable String adapter. fromJson clears one bit
 * of mask0 for each key it reads. The final mask chooses between the direct constructor and a
 * reflective default-arguments constructor, which is cached in constructorRef after the first
 * lookup.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetJobsResponse_Job_DisplayPhotoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job.DisplayPhoto>() {
  /**
   * Indexes 0, 1 and 2 match the branches in fromJson and mask bits 0, 1 and 2.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("url", "width", "height")

  /**
   * Also used for width and height. Moshi's nextString returns a JSON number's text, so width 640
   * is read as "640" and later written back as a string.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "url")

  @Volatile
  private var constructorRef: Constructor<GetJobsResponse.Job.DisplayPhoto>? = null

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job.DisplayPhoto {
    var url: String? = null
    var width: String? = null
    var height: String? = null
    // Bits 0 to 2 clear as url, width and height are read. For example, an object with only "url"
    // leaves the mask at 0xfffffffe.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          width = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          height = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffff8 means all three keys appeared, so no defaults are needed.
    if (mask0 == 0xfffffff8.toInt()) {
      return GetJobsResponse.Job.DisplayPhoto(
          url = url,
          width = width,
          height = height
      )
    } else {
      // Reached when any key is missing. Each set bit in the mask makes that parameter use its
      // declared default rather than the null passed below. With mask 0xfffffffe, width and height
      // get their defaults.
      val localConstructor: Constructor<GetJobsResponse.Job.DisplayPhoto> = this.constructorRef ?:
          GetJobsResponse.Job.DisplayPhoto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          url,
          width,
          height,
          mask0,
          null
      )
    }
  }

  /**
   * Writes the three keys in a fixed order. A null DisplayPhoto throws; null property values
   * follow the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetJobsResponse.Job.DisplayPhoto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("width")
    nullableStringAdapter.toJson(writer, value_.width)
    writer.name("height")
    nullableStringAdapter.toJson(writer, value_.height)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetJobsResponse.Job.DisplayPhoto)"
}
