/*
 * Converts FollowNotificationResponse to and from a JSON object with the keys id, follower and
 * following. Both user keys go through the same UserNotificationResponse adapter, so each read or
 * write call differs only in which field it targets.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FollowNotificationResponseJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<FollowNotificationResponse>() {
    val options = JsonReader.Options.of("id", "follower", "following")

    val idAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    // One adapter serves both follower and following because both fields have the same type. The
    // name passed here is follower only.
    val userAdapter = moshi.adapter<UserNotificationResponse?>(
        UserNotificationResponse::class.java, emptySet(), "follower")

    override fun fromJson(reader: JsonReader): FollowNotificationResponse {
        var id: Int? = null
        var follower: UserNotificationResponse? = null
        var following: UserNotificationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> follower = userAdapter.fromJson(reader)
                // Branch 2 matches following, the third entry in options. Swapping indexes 1 and 2
                // would exchange the two users.
                2 -> following = userAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject must follow the loop so that the reader is positioned after this object for
        // its caller.
        reader.endObject()
        return FollowNotificationResponse(id, follower, following)
    }

    override fun toJson(writer: JsonWriter, value: FollowNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("follower")
        userAdapter.toJson(writer, value.follower)
        writer.name("following")
        userAdapter.toJson(writer, value.following)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(FollowNotificationResponse)"
}
