/*
 * Converts GetUserOrganizationsResponse.Item to and from a JSON object with eleven keys. Scalar
 * fields are read directly, and the user, organization, location and info objects are handed to
 * adapters obtained from the Moshi instance passed in. fromJson keeps no record of which keys
 * appeared, so every value goes straight to the primary constructor. toJson writes the keys back
 * in the same order as options.
 */
package com.peldalix.normezo.entity.http.response.organization

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetUserOrganizationsResponse_ItemJsonAdapter(moshi: Moshi) : JsonAdapter<GetUserOrganizationsResponse.Item>() {
    /**
     * Key order matters. selectName returns the index of the matched key, and the branches in
     * fromJson are keyed by these indices. For example, "location" is index 4 and lands in
     * location, so inserting a key shifts every branch after it.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "user", "organizationName", "organization", "location", "type", "position", "startDate", "endDate", "info", "businessNature")

    val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    val userAdapter: JsonAdapter<GetUserOrganizationsResponse.Item.User> = moshi.adapter(GetUserOrganizationsResponse.Item.User::class.java, emptySet(), "user")
    /**
     * One String adapter is shared by all six string fields: organizationName, type, position,
     * startDate, endDate and businessNature.
     */
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "organizationName")
    val organizationAdapter: JsonAdapter<GetUserOrganizationsResponse.Item.Organization> = moshi.adapter(GetUserOrganizationsResponse.Item.Organization::class.java, emptySet(), "organization")
    val locationAdapter: JsonAdapter<GetUserOrganizationsResponse.Item.Location> = moshi.adapter(GetUserOrganizationsResponse.Item.Location::class.java, emptySet(), "location")
    val infoAdapter: JsonAdapter<GetUserOrganizationsResponse.Item.Info> = moshi.adapter(GetUserOrganizationsResponse.Item.Info::class.java, emptySet(), "info")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetUserOrganizationsResponse.Item)"
    }

    /**
     * Reads one object key by key. A key absent from the input leaves its local as null, and that
     * null reaches the constructor because no presence mask is kept here. A key repeated in the
     * input keeps its last value.
     */
    override fun fromJson(reader: JsonReader): GetUserOrganizationsResponse.Item? {
        reader.beginObject()
        var idNullable: Int? = null
        var _id: Int? = null
        var user: GetUserOrganizationsResponse.Item.User? = null
        var organizationName: String? = null
        var organizationJsonValue: GetUserOrganizationsResponse.Item.Organization? = null
        var location: GetUserOrganizationsResponse.Item.Location? = null
        var type: String? = null
        var position: String? = null
        var startDate: String? = null
        var endDate: String? = null
        var info: GetUserOrganizationsResponse.Item.Info? = null
        var businessNature: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown key: skipName and skipValue together consume the name and its whole
                    // value, including any nested object, so the reader stays aligned on the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> idNullable = idAdapter.fromJson(reader)
                1 -> user = userAdapter.fromJson(reader)
                2 -> organizationName = stringAdapter.fromJson(reader)
                3 -> organizationJsonValue = organizationAdapter.fromJson(reader)
                4 -> location = locationAdapter.fromJson(reader)
                5 -> type = stringAdapter.fromJson(reader)
                6 -> position = stringAdapter.fromJson(reader)
                7 -> startDate = stringAdapter.fromJson(reader)
                8 -> endDate = stringAdapter.fromJson(reader)
                9 -> info = infoAdapter.fromJson(reader)
                10 -> businessNature = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        _id = idNullable
        // Arguments are positional, so their order must match the Item constructor's parameter
        // order.
        return GetUserOrganizationsResponse.Item(_id, user, organizationName, organizationJsonValue, location, type, position, startDate, endDate, info, businessNature)
    }

    /**
     * Writes every property under its key, with nested objects delegated to their adapters. A null
     * item throws instead of writing JSON null, so callers holding a nullable item need the
     * nullSafe wrapper the message names.
     */
    override fun toJson(writer: JsonWriter, value: GetUserOrganizationsResponse.Item?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("organizationName")
        stringAdapter.toJson(writer, value.organizationName)
        writer.name("organization")
        organizationAdapter.toJson(writer, value.organization)
        writer.name("location")
        locationAdapter.toJson(writer, value.location)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("position")
        stringAdapter.toJson(writer, value.position)
        writer.name("startDate")
        stringAdapter.toJson(writer, value.startDate)
        writer.name("endDate")
        stringAdapter.toJson(writer, value.endDate)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.name("businessNature")
        stringAdapter.toJson(writer, value.nature)
        writer.endObject()
    }
}
