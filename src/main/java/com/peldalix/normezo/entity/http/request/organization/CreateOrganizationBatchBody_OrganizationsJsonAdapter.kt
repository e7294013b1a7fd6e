/*
 * Converts one entry of the organization batch, an Organizations value, to and from a JSON object
 * with nine keys. fromJson matches each name against the options table, decodes the value with a
 * shared adapter picked by type, and builds the entry once the object closes. Keys may come in any
 * order, and unknown ones are skipped. Only organization is required, and it is read through the
 * nested Organizations.Organization adapter. Every other field may be absent or null. toJson
 * writes all nine keys in the table's order.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class CreateOrganizationBatchBody_OrganizationsJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CreateOrganizationBatchBody.Organizations>() {
  /**
   * The position in this list is the index selectName returns, so affiliationId is 0 and course is
   * 8, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("affiliationId", "organization",
      "isCurrent", "startDate", "endDate", "description", "position", "educationalAttainment",
      "course")

  /**
   * The boxed Integer type is requested so that a JSON null can be read into the nullable
   * affiliationId.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "affiliationId")

  private val organizationAdapter: JsonAdapter<CreateOrganizationBatchBody.Organizations.Organization>
      = moshi.adapter(CreateOrganizationBatchBody.Organizations.Organization::class.java, emptySet(),
      "organization")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isCurrent")

  /**
   * The six string fields, startDate through course, all share this adapter; "startDate" is just
   * the first property that uses it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "startDate")

  override fun fromJson(reader: JsonReader): CreateOrganizationBatchBody.Organizations {
    var affiliationId: Int? = null
    var organization: CreateOrganizationBatchBody.Organizations.Organization? = null
    var isCurrent: Boolean? = null
    var startDate: String? = null
    var endDate: String? = null
    var description: String? = null
    var position: String? = null
    var educationalAttainment: String? = null
    var course: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> affiliationId = integerAdapter.fromJson(reader)
        // Only organization treats an explicit JSON null as an error, and it fails right at this
        // key rather than after the loop.
        1 -> organization = organizationAdapter.fromJson(reader) ?: throw
            unexpectedNull("organization", "organization", reader)
        2 -> isCurrent = booleanAdapter.fromJson(reader)
        3 -> startDate = stringAdapter.fromJson(reader)
        4 -> endDate = stringAdapter.fromJson(reader)
        5 -> description = stringAdapter.fromJson(reader)
        6 -> position = stringAdapter.fromJson(reader)
        7 -> educationalAttainment = stringAdapter.fromJson(reader)
        8 -> course = stringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A missing organization key surfaces here as missingProperty, after the rest of the object
    // has been consumed.
    return CreateOrganizationBatchBody.Organizations(
        affiliationId = affiliationId,
        organization = organization ?: throw missingProperty("organization", "organization", reader),
        isCurrent = isCurrent,
        startDate = startDate,
        endDate = endDate,
        description = description,
        position = position,
        educationalAttainment = educationalAttainment,
        course = course
    )
  }

  override fun toJson(writer: JsonWriter, value_: CreateOrganizationBatchBody.Organizations?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("affiliationId")
    integerAdapter.toJson(writer, value_.affiliationId)
    writer.name("organization")
    organizationAdapter.toJson(writer, value_.organization)
    writer.name("isCurrent")
    booleanAdapter.toJson(writer, value_.isCurrent)
    writer.name("startDate")
    stringAdapter.toJson(writer, value_.startDate)
    writer.name("endDate")
    stringAdapter.toJson(writer, value_.endDate)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("position")
    stringAdapter.toJson(writer, value_.position)
    writer.name("educationalAttainment")
    stringAdapter.toJson(writer, value_.educationalAttainment)
    writer.name("course")
    stringAdapter.toJson(writer, value_.course)
    writer.endObject()
  }

  /**
   * buildString(71) presizes the builder for the fixed label text.
   */
  override fun toString(): String = buildString(71) {
      append("GeneratedJsonAdapter(").append("CreateOrganizationBatchBody.Organizations").append(')')
      }
}
