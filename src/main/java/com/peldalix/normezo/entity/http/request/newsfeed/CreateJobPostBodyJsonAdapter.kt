/*
 * Converts CreateJobPostBody to and from a JSON object through Moshi. Every one of the seven
 * properties is required: an explicit null throws unexpectedNull as soon as it is read, and a key
 * missing at the end throws missingProperty. caption is an object read by the adapter Moshi
 * supplies for Caption. locations and userType are string arrays that share one list adapter.
 * Unknown keys are skipped, and toJson writes the properties in options order.
 */
package com.peldalix.normezo.entity.http.request.newsfeed

import com.peldalix.normezo.entity.http.request.newsfeed.CreateJobPostBody.Caption
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CreateJobPostBodyJsonAdapter(moshi: Moshi) : JsonAdapter<CreateJobPostBody>() {
  /**
   * selectName returns 0 title, 1 employer, 2 caption, 3 locations, 4 userType, 5 description and
   * 6 status, or -1 for any other key.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "employer", "caption",
      "locations", "userType", "description", "status")

  /**
   * One adapter serves the four string properties: title, employer, description and status.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "title")

  private val captionAdapter: JsonAdapter<Caption> = moshi.adapter<Caption>(Caption::class.java,
      emptySet(), "caption")

  /**
   * Both locations and userType are read and written with this single List<String> adapter.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "locations")

  override fun fromJson(reader: JsonReader): CreateJobPostBody {
    var title: String? = null
    var employer: String? = null
    var caption: Caption? = null
    var locations: List<String>? = null
    var userType: List<String>? = null
    var description: String? = null
    var status: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key is repeated, the later value replaces the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          title = stringAdapter.fromJson(reader)
          if (title == null) {
            throw unexpectedNull("title", "title", reader)
          }
        }
        1 -> {
          employer = stringAdapter.fromJson(reader)
          if (employer == null) {
            throw unexpectedNull("employer", "employer", reader)
          }
        }
        2 -> {
          // The caption value is parsed by the Caption adapter that Moshi resolves, so errors
          // inside the caption object come from that adapter.
          caption = captionAdapter.fromJson(reader)
          if (caption == null) {
            throw unexpectedNull("caption", "caption", reader)
          }
        }
        3 -> {
          locations = listOfStringAdapter.fromJson(reader)
          if (locations == null) {
            throw unexpectedNull("locations", "locations", reader)
          }
        }
        4 -> {
          userType = listOfStringAdapter.fromJson(reader)
          if (userType == null) {
            throw unexpectedNull("userType", "userType", reader)
          }
        }
        5 -> {
          description = stringAdapter.fromJson(reader)
          if (description == null) {
            throw unexpectedNull("description", "description", reader)
          }
        }
        6 -> {
          status = stringAdapter.fromJson(reader)
          if (status == null) {
            throw unexpectedNull("status", "status", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys are checked in argument order, so the first absent one is the one reported. For
    // {"employer":"x"}, the error names title.
    return CreateJobPostBody(
        title = title ?: throw missingProperty("title", "title", reader),
        employer = employer ?: throw missingProperty("employer", "employer", reader),
        caption = caption ?: throw missingProperty("caption", "caption", reader),
        locations = locations ?: throw missingProperty("locations", "locations", reader),
        userType = userType ?: throw missingProperty("userType", "userType", reader),
        description = description ?: throw missingProperty("description", "description", reader),
        status = status ?: throw missingProperty("status", "status", reader)
    )
  }

  /**
   * A null body is refused; otherwise every property is written, since none of them can be null.
   */
  override fun toJson(writer: JsonWriter, value_: CreateJobPostBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("employer")
    stringAdapter.toJson(writer, value_.employer)
    writer.name("caption")
    captionAdapter.toJson(writer, value_.caption)
    writer.name("locations")
    listOfStringAdapter.toJson(writer, value_.locations)
    writer.name("userType")
    listOfStringAdapter.toJson(writer, value_.userType)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.endObject()
  }

  override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("CreateJobPostBody").append(')')
  }
}
