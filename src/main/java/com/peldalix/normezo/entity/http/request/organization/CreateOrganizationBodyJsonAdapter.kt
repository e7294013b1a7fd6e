/*
 * Converts CreateOrganizationBody to and from a JSON object with Moshi. fromJson walks the object
 * once, matching each name against options and reading its value with the adapter for its type,
 * while mask records which parameters that have defaults were seen. It then builds the body
 * directly when all of them were seen, or else through a reflectively found constructor that
 * applies the defaults. toJson writes all thirteen names in a fixed order. The child adapters are
 * obtained once from the Moshi instance in the constructor and shared by both directions;
 * constructorRef is the only state that changes after construction.
 */
package com.peldalix.normezo.entity.http.request.organization

import com.peldalix.normezo.entity.http.common.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class CreateOrganizationBodyJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<CreateOrganizationBody>() {
  /**
   * selectName returns the position of a name in this list, or -1 when the name is unknown, so the
   * order here must match the numbered branches in fromJson: index 6 is organizationName and index
   * 10 is type.
   */
  private val options: JsonReader.Options =
    JsonReader.Options.of(
      "id", "businessNature", "course", "location", "mobileNumber", "organization",
      "organizationName", "position", "startDate", "endDate", "type", "user", "description",
    )

  private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  /**
   * Shared by businessNature, course, position, startDate, endDate and description; a JSON null is
   * stored as null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "businessNature")

  private val locationAdapter: JsonAdapter<Location?> =
    moshi.adapter(Location::class.java, emptySet(), "location")

  private val mobileNumberAdapter: JsonAdapter<MobileNumber?> =
    moshi.adapter(MobileNumber::class.java, emptySet(), "mobileNumber")

  private val organizationAdapter: JsonAdapter<Organization?> =
    moshi.adapter(Organization::class.java, emptySet(), "organization")

  /**
   * Used for organizationName and type, where the caller turns a null result into an
   * unexpectedNull error.
   */
  private val stringAdapter: JsonAdapter<String> =
    moshi.adapter(String::class.java, emptySet(), "organizationName")

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  // Cached synthetic constructor that fills in default values.
  @Volatile
  private var constructorRef: Constructor<CreateOrganizationBody>? = null

  override fun fromJson(reader: JsonReader): CreateOrganizationBody {
    // Starts at 0 rather than null so the later id as Int cast cannot fail; when id is absent its
    // mask bit stays set, and the constructor path replaces this placeholder with the default.
    var id: Int? = 0
    var businessNature: String? = null
    var course: String? = null
    var location: Location? = null
    var mobileNumber: MobileNumber? = null
    var organization: Organization? = null
    var organizationName: String? = null
    var position: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var type: String? = null
    var user: User? = null
    var description: String? = null
    // A bit that stays set marks a parameter that was absent and takes its default.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          businessNature = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          course = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          location = locationAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          mobileNumber = mobileNumberAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        // organization, organizationName and type have no mask bit, so reading them never changes
        // mask.
        5 -> organization = organizationAdapter.fromJson(reader)
        // A JSON null throws here, while a missing name is caught only after the loop by
        // missingProperty.
        6 ->
          organizationName =
            stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "organizationName",
              "organizationName",
              reader,
            )
        7 -> {
          position = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          startDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          endDate = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
        10 ->
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
        11 -> {
          user = userAdapter.fromJson(reader)
          mask = mask and 0x800.inv()
        }
        12 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
      }
    }
    reader.endObject()
    // The ten bits that can be cleared sum to 7071, and -1 with them cleared is -1 - 7071 = -7072.
    // If only description were absent, bit 0x1000 would stay set, giving -2976, and the
    // constructor path below would run.
    if (mask == -7072) {
      // Every parameter with a default was read, so the primary constructor is enough.
      return CreateOrganizationBody(
        id = id as Int,
        businessNature = businessNature,
        course = course,
        location = location,
        mobileNumber = mobileNumber,
        organization = organization,
        organizationName = organizationName ?: throw Util.missingProperty(
          "organizationName",
          "organizationName",
          reader,
        ),
        position = position,
        startDate = startDate,
        endDate = endDate,
        type = type ?: throw Util.missingProperty("type", "type", reader),
        user = user,
        description = description,
      )
    }
    // The lookup uses the thirteen parameter types plus an Int for the mask and Moshi's marker
    // type; the constructor it finds is stored in constructorRef, so later calls skip the
    // reflective search.
    val localConstructor: Constructor<CreateOrganizationBody> = this.constructorRef
      ?: CreateOrganizationBody::class.java.getDeclaredConstructor(
        Int::class.java,
        String::class.java,
        String::class.java,
        Location::class.java,
        MobileNumber::class.java,
        Organization::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        User::class.java,
        String::class.java,
        Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    // The mask follows the thirteen values and null fills the marker slot; any parameter whose bit
    // is still set receives its default instead of the placeholder passed here.
    return localConstructor.newInstance(
      id,
      businessNature,
      course,
      location,
      mobileNumber,
      organization,
      organizationName ?: throw Util.missingProperty(
        "organizationName",
        "organizationName",
        reader,
      ),
      position,
      startDate,
      endDate,
      type ?: throw Util.missingProperty("type", "type", reader),
      user,
      description,
      mask,
      null,
    )
  }

  override fun toJson(writer: JsonWriter, body: CreateOrganizationBody?) {
    // A null body is rejected; callers that need null output must use nullSafe().
    if (body == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every name is written on each call, in the same order as options, whatever its value.
    writer.name("id")
    idAdapter.toJson(writer, body.id)
    writer.name("businessNature")
    nullableStringAdapter.toJson(writer, body.businessNature)
    writer.name("course")
    nullableStringAdapter.toJson(writer, body.course)
    writer.name("location")
    locationAdapter.toJson(writer, body.location)
    writer.name("mobileNumber")
    mobileNumberAdapter.toJson(writer, body.mobileNumber)
    writer.name("organization")
    organizationAdapter.toJson(writer, body.organization)
    writer.name("organizationName")
    stringAdapter.toJson(writer, body.organizationName)
    writer.name("position")
    nullableStringAdapter.toJson(writer, body.position)
    writer.name("startDate")
    nullableStringAdapter.toJson(writer, body.startDate)
    writer.name("endDate")
    nullableStringAdapter.toJson(writer, body.endDate)
    writer.name("type")
    stringAdapter.toJson(writer, body.type)
    writer.name("user")
    userAdapter.toJson(writer, body.user)
    writer.name("description")
    nullableStringAdapter.toJson(writer, body.description)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(CreateOrganizationBody)"
}
