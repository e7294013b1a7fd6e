/*
 * Reads and writes GetLikesPostResponse.User as a JSON object with id, firstName, lastName,
 * displayPhoto and role, and all five are optional. Nothing is validated. Each key maps through
 * its options index to a local, which stays null if the key is absent or null, and the five values
 * pass straight into User. The nested displayPhoto uses the adapter Moshi gives for the nested
 * DisplayPhoto type, not the one in the v5 entities package.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.reaction

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetLikesPostResponse.User
import com.peldalix.normezo.entity.http.response.newsfeed.reaction.GetLikesPostResponse.User.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class GetLikesPostResponse_UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {
    /**
     * The indices are id 0, firstName 1, lastName 2, displayPhoto 3 and role 4. They must stay
     * aligned with the when branches in fromJson.
     */
    @JvmField val options = JsonReader.Options.of("id", "firstName", "lastName", "displayPhoto", "role")
    @JvmField val intAdapter = moshi.adapter<Int>(Int::class.javaObjectType,
        emptySet(), "id")
    /**
     * This single String adapter is shared by firstName, lastName and role, which are all plain
     * strings without qualifiers.
     */
    @JvmField val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "firstName")
    @JvmField val displayPhotoAdapter = moshi.adapter<DisplayPhoto>(DisplayPhoto::class.java,
        emptySet(), "displayPhoto")

    public override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("GetLikesPostResponse.User").append(')')
    }

    public override fun fromJson(reader: JsonReader): User = reader.run {
        var idValue: Int? = null
        var firstNameValue: String? = null
        var lastNameValue: String? = null
        var displayPhotoValue: DisplayPhoto? = null
        var roleValue: String? = null
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                // A duplicate key replaces the earlier value, since the branch simply assigns
                // again.
                0 -> idValue = intAdapter.fromJson(this)
                1 -> firstNameValue = stringAdapter.fromJson(this)
                2 -> lastNameValue = stringAdapter.fromJson(this)
                3 -> displayPhotoValue = displayPhotoAdapter.fromJson(this)
                4 -> roleValue = stringAdapter.fromJson(this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        User(
            id = idValue,
            firstName = firstNameValue,
            lastName = lastNameValue,
            displayPhoto = displayPhotoValue,
            role = roleValue
        )
    }

    /**
     * Writes all five keys in options order, whether or not their values are null.
     */
    public override fun toJson(writer: JsonWriter, value_: User?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }
}
