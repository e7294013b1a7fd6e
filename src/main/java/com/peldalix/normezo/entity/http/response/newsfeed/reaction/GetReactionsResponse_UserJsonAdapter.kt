/*
 * Converts the user object of a reactions response between JSON and GetReactionsResponse.User.
 * fromJson walks the object's keys once, matches each key against the options table and keeps the
 * decoded value in a local, then builds the User from whatever it found. toJson writes the six
 * keys back in a fixed order through the same adapters. One String adapter serves firstName,
 * lastName, role and status.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GetReactionsResponse_UserJsonAdapter(moshi: Moshi) : JsonAdapter<GetReactionsResponse.User>() {

    /**
     * Positions here are the indices that selectName returns to the when in fromJson: id is 0 and
     * status is 5.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName", "displayPhoto", "role", "status")

    private val idAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val displayPhotoAdapter: JsonAdapter<GetReactionsResponse.User.DisplayPhoto?> = moshi.adapter(GetReactionsResponse.User.DisplayPhoto::class.java, emptySet(), "displayPhoto")

    override fun fromJson(reader: JsonReader): GetReactionsResponse.User {
        var id: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var displayPhoto: GetReactionsResponse.User.DisplayPhoto? = null
        var role: String? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // An unmatched key gives -1 and is not consumed, so skipName must run before
            // skipValue. A key that appears twice keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                4 -> role = stringAdapter.fromJson(reader)
                5 -> status = stringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // No key is required, so an empty object {} yields a User with all six properties null.
        return GetReactionsResponse.User(id, firstName, lastName, displayPhoto, role, status)
    }

    override fun toJson(writer: JsonWriter, user: GetReactionsResponse.User?) {
        // Null input is rejected here; wrap the adapter with nullSafe() to write a null user.
        if (user == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, user.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, user.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, user.lastName)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, user.displayPhoto)
        writer.name("role")
        stringAdapter.toJson(writer, user.role)
        writer.name("status")
        stringAdapter.toJson(writer, user.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(GetReactionsResponse.User)"
    }
}
