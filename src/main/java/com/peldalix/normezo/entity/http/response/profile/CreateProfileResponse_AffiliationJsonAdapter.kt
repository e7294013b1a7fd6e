/*
 * Reads and writes one affiliation entry as a JSON object of fourteen keys, all of which must be
 * present and non-null for reading to succeed. One string adapter serves the ten text fields,
 * while id, location, mobile number, organization and user go to their own adapters, each resolved
 * once from the Moshi instance. Reading fills nullable locals in whatever order the keys arrive
 * and constructs the object after the closing brace. Writing emits the same fourteen keys in the
 * fixed order of the options list. Dates stay raw strings here, with no parsing or format check.
 */
package com.peldalix.normezo.entity.http.response.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.common.Location
import com.squareup.moshi.internal.Util

class CreateProfileResponse_AffiliationJsonAdapter(moshi: Moshi) : JsonAdapter<CreateProfileResponse.Affiliation>() {
    /**
     * Positions in this list match the when branches in fromJson, 0 for businessNature up to 13
     * for user; reordering or inserting a name without renumbering those branches would put values
     * into the wrong field.
     */
    private val options = JsonReader.Options.of("businessNature", "course", "description", "endDate", "id", "info", "location", "mobileNumber", "organization", "organizationName", "position", "startDate", "type", "user")

    /**
     * Although requested under the name businessNature, this single adapter reads and writes every
     * String property of the affiliation, including course, description, both dates, info,
     * organizationName, position and type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "businessNature")

    /**
     * The primitive int adapter reads with nextInt, so a fractional value such as 2.5, or one
     * beyond the Int range, fails instead of being rounded or truncated.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    /**
     * Location comes from another package; its JSON form depends entirely on the adapter Moshi
     * holds for that type.
     */
    private val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")

    private val mobileNumberAdapter: JsonAdapter<CreateProfileResponse.MobileNumber> = moshi.adapter(CreateProfileResponse.MobileNumber::class.java, emptySet(), "mobileNumber")

    private val organizationAdapter: JsonAdapter<CreateProfileResponse.Organization> = moshi.adapter(CreateProfileResponse.Organization::class.java, emptySet(), "organization")

    private val userAdapter: JsonAdapter<CreateProfileResponse.User> = moshi.adapter(CreateProfileResponse.User::class.java, emptySet(), "user")

    override fun toString(): String = "GeneratedJsonAdapter(CreateProfileResponse.Affiliation)"

    override fun fromJson(reader: JsonReader): CreateProfileResponse.Affiliation {
        var businessNature: String? = null
        var course: String? = null
        var description: String? = null
        var endDate: String? = null
        var id: Int? = null
        var info: String? = null
        var location: Location? = null
        var mobileNumber: CreateProfileResponse.MobileNumber? = null
        var organization: CreateProfileResponse.Organization? = null
        var organizationName: String? = null
        var position: String? = null
        var startDate: String? = null
        var type: String? = null
        var user: CreateProfileResponse.User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Even optional-looking text such as course or endDate must be a non-null string;
                // a JSON null raises a JsonDataException naming the property.
                0 -> businessNature = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("businessNature", "businessNature", reader)
                1 -> course = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("course", "course", reader)
                2 -> description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("description", "description", reader)
                3 -> endDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("endDate", "endDate", reader)
                4 -> id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                5 -> info = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("info", "info", reader)
                6 -> location = locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location", "location", reader)
                7 -> mobileNumber = mobileNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull("mobileNumber", "mobileNumber", reader)
                8 -> organization = organizationAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organization", "organization", reader)
                9 -> organizationName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("organizationName", "organizationName", reader)
                10 -> position = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("position", "position", reader)
                11 -> startDate = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startDate", "startDate", reader)
                12 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
                13 -> user = userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                -1 -> {
                    // Unknown keys are consumed name and value, including any nested object or
                    // array, so extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Missing keys are checked in constructor argument order: an object that has every key
        // except position and type fails on position.
        return CreateProfileResponse.Affiliation(businessNature ?: throw Util.missingProperty("businessNature", "businessNature", reader), course
                ?: throw Util.missingProperty("course", "course", reader), description
                ?: throw Util.missingProperty("description", "description", reader), endDate
                ?: throw Util.missingProperty("endDate", "endDate", reader), id
                ?: throw Util.missingProperty("id", "id", reader), info
                ?: throw Util.missingProperty("info", "info", reader), location
                ?: throw Util.missingProperty("location", "location", reader), mobileNumber
                ?: throw Util.missingProperty("mobileNumber", "mobileNumber", reader), organization
                ?: throw Util.missingProperty("organization", "organization", reader), organizationName
                ?: throw Util.missingProperty("organizationName", "organizationName", reader), position
                ?: throw Util.missingProperty("position", "position", reader), startDate
                ?: throw Util.missingProperty("startDate", "startDate", reader), type
                ?: throw Util.missingProperty("type", "type", reader), user
                ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: CreateProfileResponse.Affiliation?) {
        // Throws rather than writing null; callers that need JSON null output use nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Output key order is fixed regardless of the order the keys were read in, so a
        // read-then-write round trip can reorder an object's keys.
        writer.beginObject()
        writer.name("businessNature")
        stringAdapter.toJson(writer, value_.businessNature)
        writer.name("course")
        stringAdapter.toJson(writer, value_.course)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("endDate")
        stringAdapter.toJson(writer, value_.endDate)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("info")
        stringAdapter.toJson(writer, value_.info)
        writer.name("location")
        locationAdapter.toJson(writer, value_.location)
        writer.name("mobileNumber")
        mobileNumberAdapter.toJson(writer, value_.mobileNumber)
        writer.name("organization")
        organizationAdapter.toJson(writer, value_.organization)
        writer.name("organizationName")
        stringAdapter.toJson(writer, value_.organizationName)
        writer.name("position")
        stringAdapter.toJson(writer, value_.position)
        writer.name("startDate")
        stringAdapter.toJson(writer, value_.startDate)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
