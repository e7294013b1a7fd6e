/*
 * Converts between an UpdateOrganizationResponse and a JSON object with ten required members: five
 * strings, an integer id, and nested location, mobileNumber, organization and user objects.
 * Reading loops over the keys, sends each known name to the adapter for its type, and skips
 * unknown ones; only after the closing brace does it check that all ten were seen. Nested objects
 * go to adapters supplied by the Moshi instance, so their parsing rules live there. Writing emits
 * all ten keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.organization.update

import com.peldalix.normezo.entity.http.common.Location
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UpdateOrganizationResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UpdateOrganizationResponse>() {
    /**
     * Each name's position here is the index the when in fromJson branches on, so adding or
     * reordering a field means changing both together. For example, "location" is 3 and lands in
     * the branch that calls locationAdapter.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of(
        "businessNature",
        "course",
        "id",
        "location",
        "mobileNumber",
        "organization",
        "organizationName",
        "position",
        "type",
        "user"
    )
    /**
     * One string adapter is shared by businessNature, course, organizationName, position and type.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "businessNature")
    /**
     * The primitive int type is requested, so id can never be read as null.
     */
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")
    @JvmField
    val locationAdapter: JsonAdapter<Location> = moshi.adapter(Location::class.java, emptySet(), "location")
    @JvmField
    val mobileNumberAdapter: JsonAdapter<MobileNumber> = moshi.adapter(MobileNumber::class.java, emptySet(), "mobileNumber")
    @JvmField
    val organizationAdapter: JsonAdapter<Organization> = moshi.adapter(Organization::class.java, emptySet(), "organization")
    @JvmField
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    /**
     * Each local starts null and stays null until its key is read. A key that appears twice keeps
     * its last value, and no field may hold JSON null, since every branch throws on it.
     */
    override fun fromJson(reader: JsonReader): UpdateOrganizationResponse {
        var businessNature: String? = null
        var course: String? = null
        var id: Int? = null
        var location: Location? = null
        var mobileNumber: MobileNumber? = null
        var organization: Organization? = null
        var organizationName: String? = null
        var position: String? = null
        var type: String? = null
        var user: User? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options; its name and its whole value, nested objects
            // included, are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    businessNature =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "businessNature",
                            "businessNature",
                            reader
                        )
                }
                1 -> {
                    course =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("course", "course", reader)
                }
                2 -> {
                    id =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                3 -> {
                    // Nested values are parsed in place by the delegate adapter, which consumes
                    // the whole sub-object before the loop moves on to the next key.
                    location =
                        locationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "location",
                            "location",
                            reader
                        )
                }
                4 -> {
                    mobileNumber =
                        mobileNumberAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "mobileNumber",
                            "mobileNumber",
                            reader
                        )
                }
                5 -> {
                    organization =
                        organizationAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "organization",
                            "organization",
                            reader
                        )
                }
                6 -> {
                    organizationName =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "organizationName",
                            "organizationName",
                            reader
                        )
                }
                7 -> {
                    position =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "position",
                            "position",
                            reader
                        )
                }
                8 -> {
                    type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }
                9 -> {
                    user =
                        userAdapter.fromJson(reader) ?: throw Util.unexpectedNull("user", "user", reader)
                }
            }
        }
        reader.endObject()
        // Arguments are evaluated left to right, so if several keys are missing the exception
        // names the first in this order. A body lacking both course and user reports course.
        return UpdateOrganizationResponse(
            businessNature = businessNature ?: throw Util.missingProperty(
                "businessNature",
                "businessNature",
                reader
            ),
            course = course ?: throw Util.missingProperty("course", "course", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader),
            location = location ?: throw Util.missingProperty("location", "location", reader),
            mobileNumber = mobileNumber ?: throw Util.missingProperty(
                "mobileNumber",
                "mobileNumber",
                reader
            ),
            organization = organization ?: throw Util.missingProperty(
                "organization",
                "organization",
                reader
            ),
            organizationName = organizationName ?: throw Util.missingProperty(
                "organizationName",
                "organizationName",
                reader
            ),
            position = position ?: throw Util.missingProperty("position", "position", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            user = user ?: throw Util.missingProperty("user", "user", reader)
        )
    }

    /**
     * Writing follows the same alphabetical key order as options and hands each nested object to
     * the adapter used for reading it.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateOrganizationResponse?) {
        if (value_ == null) {
            // A null response cannot be written directly. The message points to nullSafe(), which
            // wraps this adapter so that it accepts null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("businessNature")
        stringAdapter.toJson(writer, value_.businessNature)
        writer.name("course")
        stringAdapter.toJson(writer, value_.course)
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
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
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming the adapted type rather than any field values.
     */
    override fun toString(): String = "GeneratedJsonAdapter(UpdateOrganizationResponse)"
}
