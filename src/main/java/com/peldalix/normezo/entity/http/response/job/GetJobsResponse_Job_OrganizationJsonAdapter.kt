/*
 * Maps GetJobsResponse.Job.Organization to and from a JSON object whose only known key is "id".
 * fromJson skips every other key, and whether "id" appeared decides how the object is built. If it
 * appeared, the constructor is called directly; if not, a default-arguments constructor, looked up
 * once and cached, supplies id's default.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetJobsResponse_Job_OrganizationJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job.Organization>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id")

  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  @Volatile
  private var constructorRef: Constructor<GetJobsResponse.Job.Organization>? = null

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job.Organization {
    var id: Int? = null
    // Bit 0 clears when "id" is read, even when its value is null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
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
    // 0xfffffffe means "id" was present, so its parsed value, possibly null, is used as is.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetJobsResponse.Job.Organization(
          id = id
      )
    } else {
      // Reached only when "id" is absent: the mask stays -1 and bit 0 makes the constructor apply
      // id's default. For example, the object {"name":"x"} yields an Organization built this way.
      val localConstructor: Constructor<GetJobsResponse.Job.Organization> = this.constructorRef ?:
          GetJobsResponse.Job.Organization::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          id,
          mask0,
          null
      )
    }
  }

  /**
   * Always writes exactly one key, "id". Whether a null id is emitted depends on the writer's
   * serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: GetJobsResponse.Job.Organization?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.endObject()
  }

  override fun toString(): String =
      "GeneratedJsonAdapter(GetJobsResponse.Job.Organization)"
}
