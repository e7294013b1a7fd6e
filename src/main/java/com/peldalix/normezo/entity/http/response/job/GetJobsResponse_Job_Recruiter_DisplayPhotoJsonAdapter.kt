/*
 * Reads and writes GetJobsResponse.Job.Recruiter.DisplayPhoto, an object with a single url
 * property. fromJson tracks in one mask bit whether "url" appeared and builds the object directly
 * when it did. When it did not, the class's default-arguments constructor supplies the default;
 * that constructor is looked up by reflection once and kept in constructorRef. toJson always
 * writes the url name, whatever the parsed input held.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

@Suppress("unused")
class GetJobsResponse_Job_Recruiter_DisplayPhotoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job.Recruiter.DisplayPhoto>() {

  private val options: JsonReader.Options = JsonReader.Options.of("url")

  /**
   * Typed as nullable String, so a JSON null url is kept as read with no check.
   */
  private val urlAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "url")

  @Volatile
  private var constructorRef: Constructor<GetJobsResponse.Job.Recruiter.DisplayPhoto>? = null

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job.Recruiter.DisplayPhoto {
    var url: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = urlAdapter.fromJson(reader)
          // The bit clears even when the value is null, so an explicit null is kept rather than
          // replaced by the default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bit 0 cleared is -2, which holds only if "url" appeared at least once.
    if (mask0 == -2) {
      // Every property was present, so the constructor can be called directly.
      return GetJobsResponse.Job.Recruiter.DisplayPhoto(
          url = url
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<GetJobsResponse.Job.Recruiter.DisplayPhoto> =
        this.constructorRef
        ?: GetJobsResponse.Job.Recruiter.DisplayPhoto::class.java.getDeclaredConstructor(
            String::class.java, Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // With url absent, mask0 stays -1 and bit 0 is set, so the constructor ignores the null passed
    // for url and uses its declared default.
    return localConstructor.newInstance(url, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: GetJobsResponse.Job.Recruiter.DisplayPhoto?) {
    // A null value throws, so a caller writing optional photos must wrap this adapter.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    urlAdapter.toJson(writer, value.url)
    writer.endObject()
  }

  /**
   * 66 is an initial capacity only; the builder grows if needed.
   */
  override fun toString(): String = buildString(66) {
      append("GeneratedJsonAdapter(").append("GetJobsResponse.Job.Recruiter.DisplayPhoto")
      append(')')
    }
}
