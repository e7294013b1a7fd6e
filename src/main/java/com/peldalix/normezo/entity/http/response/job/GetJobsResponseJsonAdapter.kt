/*
 * Maps GetJobsResponse to and from a JSON object with the keys "data" and "meta". fromJson reads
 * the object once and passes each known key's value to a nested adapter: "data" goes to a
 * list-of-Job adapter and "meta" to a Meta adapter, both taken from the Moshi instance at
 * construction. It also records in a bitmask which keys were present. The mask decides whether the
 * plain constructor or a cached default-arguments constructor builds the result. toJson writes the
 * same two keys in the same order.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetJobsResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetJobsResponse>() {
  /**
   * The key order fixes the indexes that selectName returns: 0 for "data", which fills the jobs
   * property, and 1 for "meta".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("data", "meta")

  private val jobsAdapter: JsonAdapter<List<GetJobsResponse.Job>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GetJobsResponse.Job::class.java), emptySet(),
      "jobs")

  private val metaAdapter: JsonAdapter<GetJobsResponse.Meta> = moshi.adapter(GetJobsResponse.Meta::class.java, emptySet(), "meta")

  @Volatile
  private var constructorRef: Constructor<GetJobsResponse>? = null

  override fun fromJson(reader: JsonReader): GetJobsResponse {
    var jobs: List<GetJobsResponse.Job>? = null
    var meta: GetJobsResponse.Meta? = null
    // All bits start set. Bit 0 clears when "data" is read and bit 1 when "meta" is read, even
    // when the value is JSON null. If a key repeats, its last value wins.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          jobs = jobsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          meta = metaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffc means both low bits are cleared, so every property came from the JSON and no
    // default is needed.
    if (mask0 == 0xfffffffc.toInt()) {
      return GetJobsResponse(
          jobs = jobs,
          meta = meta
      )
    } else {
      // A key was missing. The Kotlin default-arguments constructor takes the mask, and each set
      // bit makes that parameter use its declared default. For example, if only "data" is present,
      // the mask is -2 and meta gets its default. Concurrent first calls may each look up the
      // constructor, but they store equal ones.
      val localConstructor: Constructor<GetJobsResponse> = this.constructorRef ?:
          GetJobsResponse::class.java.getDeclaredConstructor(List::class.java, GetJobsResponse.Meta::class.java,
	          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      return localConstructor.newInstance(
          jobs,
          meta,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetJobsResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    jobsAdapter.toJson(writer, value_.jobs)
    writer.name("meta")
    metaAdapter.toJson(writer, value_.meta)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(GetJobsResponse)"
}
