/*
 * Converts a recruiter JSON object to and from GetJobsResponse.Job.Recruiter. fromJson reads the
 * object's names once and hands each known value to the adapter for its type. It records in a bit
 * mask which of the five properties appeared, then builds the result directly or through the
 * class's default-arguments constructor. The nested photo is delegated to the DisplayPhoto adapter
 * that the same Moshi instance supplies. The reflected constructor is cached in a field that later
 * calls share, and toJson writes all five properties back in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.job

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.DEFAULT_CONSTRUCTOR_MARKER
import java.lang.reflect.Constructor

@Suppress("ReplaceNotNullAssertionWithElvisReturn", "unused")
class GetJobsResponse_Job_RecruiterJsonAdapter(
    moshi: Moshi
) : JsonAdapter<GetJobsResponse.Job.Recruiter>() {

  /**
   * The order of these names fixes the indexes that selectName returns, and the when branches
   * below match on them, so adding or reordering a name must be mirrored there and in the mask
   * bits.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
      "displayPhoto", "role")

  private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  /**
   * One adapter serves firstName, lastName and role; no null check follows its reads, so whatever
   * it returns for a JSON null is kept.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val displayPhotoAdapter: JsonAdapter<GetJobsResponse.Job.Recruiter.DisplayPhoto> =
      moshi.adapter(GetJobsResponse.Job.Recruiter.DisplayPhoto::class.java, emptySet(),
      "displayPhoto")

  @Volatile
  private var constructorRef: Constructor<GetJobsResponse.Job.Recruiter>? = null

  override fun fromJson(reader: JsonReader): GetJobsResponse.Job.Recruiter {
    var id: Int? = null
    var firstName: String? = null
    var lastName: String? = null
    var displayPhoto: GetJobsResponse.Job.Recruiter.DisplayPhoto? = null
    var role: String? = null
    // Each cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the index of a matching name in options, or -1 for any other; a repeated
      // name overwrites the earlier value.
      when (reader.selectName(options)) {
        0 -> {
          id = idAdapter.fromJson(reader)
          // A JSON null for id still clears bit 0, so the constructor receives null instead of the
          // property's default.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          firstName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          lastName = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          displayPhoto = displayPhotoAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          role = stringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1 with bits 0 to 4 cleared is -1 and not 31, which is -32; if role were absent, bit 4 would
    // stay set and mask0 would be -16, taking the path below.
    if (mask0 == -32) {
      // Every property was present, so the constructor can be called directly.
      return GetJobsResponse.Job.Recruiter(
          id = id,
          firstName = firstName,
          lastName = lastName,
          displayPhoto = displayPhoto,
          role = role
      )
    }
    // Missing properties fall back to their defaults through the synthetic constructor.
    val localConstructor: Constructor<GetJobsResponse.Job.Recruiter> = this.constructorRef
        ?: GetJobsResponse.Job.Recruiter::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java,
            GetJobsResponse.Job.Recruiter.DisplayPhoto::class.java, String::class.java,
            Int::class.javaPrimitiveType, DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The arguments are the five values, the mask telling the constructor which of them to replace
    // with defaults, and null for the marker; a value whose bit is still set is ignored.
    return localConstructor.newInstance(id, firstName, lastName, displayPhoto, role, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: GetJobsResponse.Job.Recruiter?) {
    // Null handling is left to a wrapping adapter, so a null value fails here before anything is
    // written.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written each time, so a property that was absent when parsed comes back out
    // with its default value.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("firstName")
    stringAdapter.toJson(writer, value.firstName)
    writer.name("lastName")
    stringAdapter.toJson(writer, value.lastName)
    writer.name("displayPhoto")
    displayPhotoAdapter.toJson(writer, value.displayPhoto)
    writer.name("role")
    stringAdapter.toJson(writer, value.role)
    writer.endObject()
  }

  /**
   * 51 is only the builder's initial capacity; it grows if the text is longer.
   */
  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("GetJobsResponse.Job.Recruiter")
      append(')')
    }
}
