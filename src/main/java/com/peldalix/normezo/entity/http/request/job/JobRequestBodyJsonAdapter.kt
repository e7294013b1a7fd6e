/*
 * Converts JobRequestBody to and from a JSON object through Moshi. All seven properties are
 * nullable and none is required. fromJson copies each known key into a local and skips unknown
 * keys. A key that is absent or null leaves its local null, and all seven are then passed straight
 * to the constructor. The organization value is handled by whatever adapter Moshi supplies for
 * Organization. toJson writes the properties in the same order as the options list.
 */
package com.peldalix.normezo.entity.http.request.job

import com.peldalix.normezo.entity.http.request.job.JobRequestBody.Organization
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class JobRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<JobRequestBody>() {
  /**
   * selectName returns the index of the matched name here (0 code through 6 organization), and -1
   * for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("code", "title", "employer",
      "location", "userTypes", "description", "organization")

  /**
   * One nullable adapter serves code, title, employer, location and description.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "code")

  /**
   * The parameterized List<String> type lets Moshi pick an adapter that reads each element as a
   * String; a JSON null gives a null list.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter<List<String>?>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "userTypes")

  private val nullableOrganizationAdapter: JsonAdapter<Organization?> = moshi.adapter<Organization?>(
      Organization::class.java, emptySet(), "organization")

  override fun fromJson(reader: JsonReader): JobRequestBody {
    var code: String? = null
    var title: String? = null
    var employer: String? = null
    var location: String? = null
    var userTypes: List<String>? = null
    var description: String? = null
    var organization: Organization? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> code = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        2 -> employer = nullableStringAdapter.fromJson(reader)
        3 -> location = nullableStringAdapter.fromJson(reader)
        4 -> userTypes = listOfStringAdapter.fromJson(reader)
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> organization = nullableOrganizationAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // No key is checked for presence, so an empty object {} yields a JobRequestBody with every
    // property null.
    return JobRequestBody(
        code = code,
        title = title,
        employer = employer,
        location = location,
        userTypes = userTypes,
        description = description,
        organization = organization
    )
  }

  /**
   * A null body is refused; each property is then passed to its adapter, including null ones.
   */
  override fun toJson(writer: JsonWriter, value_: JobRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("code")
    nullableStringAdapter.toJson(writer, value_.code)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("employer")
    nullableStringAdapter.toJson(writer, value_.employer)
    writer.name("location")
    nullableStringAdapter.toJson(writer, value_.location)
    writer.name("userTypes")
    listOfStringAdapter.toJson(writer, value_.userTypes)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("organization")
    nullableOrganizationAdapter.toJson(writer, value_.organization)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("JobRequestBody").append(')')
  }
}
