/*
 * Converts JobsCache to and from a JSON object whose only known key is content, using one
 * GetJobsResponse adapter. fromJson records whether content appeared by clearing bit 0 of a mask.
 * If it appeared, the primary constructor gets the parsed value. If not, the reflective
 * default-argument constructor is called with the mask, so content becomes GetJobsResponse().
 * toJson always writes the content key.
 */
package com.peldalix.normezo.entity.http.common.jobs

import com.peldalix.normezo.entity.http.response.job.GetJobsResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class JobsCacheJsonAdapter(
  moshi: Moshi
) : JsonAdapter<JobsCache>() {
  private val options: Options = Options.of("content")

  private val contentAdapter: JsonAdapter<GetJobsResponse> = moshi.adapter(GetJobsResponse::class.java, emptySet(),
      "content")

  @Volatile
  private var constructorRef: Constructor<JobsCache>? = null

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("JobsCache").append(')') }

  override fun fromJson(reader: JsonReader): JobsCache {
    val result: JobsCache
    var content: GetJobsResponse? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for content throws here instead of falling back to the default,
          // because only a missing key leaves bit 0 set.
          content = contentAdapter.fromJson(reader) ?: throw Util.unexpectedNull("content", 
              "content", reader)
          // Clear bit 0: content was read.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
      }
    }
    reader.endObject()
    // -2 (0xfffffffe) means bit 0 was cleared. An object with no content key, such as {}, keeps
    // the mask at -1 and takes the else branch.
    if (mask0 == 0xfffffffe.toInt()) {
      result = JobsCache(
        content = content!!
      )
    } else {
      // Content is missing: use the synthetic constructor that fills in the default.
      var localConstructor: Constructor<JobsCache>? = constructorRef
      if (localConstructor == null) {
        // The parameter list matches the Kotlin default-argument constructor: content, an int
        // mask, and a DefaultConstructorMarker.
        localConstructor = JobsCache::class.java.getDeclaredConstructor(GetJobsResponse::class.java,
            Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      result = localConstructor!!.newInstance(
          content,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    return result
  }

  override fun toJson(writer: JsonWriter, value_: JobsCache?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("content")
    contentAdapter.toJson(writer, value_.content)
    writer.endObject()
  }
}
