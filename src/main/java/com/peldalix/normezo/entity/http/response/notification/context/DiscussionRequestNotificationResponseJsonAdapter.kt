/*
 * Converts DiscussionRequestNotificationResponse to and from a JSON object with the keys id, user,
 * isAnonymous and status. It uses one Moshi adapter per field, resolved in the constructor.
 * fromJson collects each known key into a nullable local, skips the others, and builds the
 * response after endObject. toJson writes the four keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DiscussionRequestNotificationResponseJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<DiscussionRequestNotificationResponse>() {
    // The index order here, 0 to 3, must stay aligned with the when branches in fromJson.
    val options = JsonReader.Options.of("id", "user", "isAnonymous", "status")

    val idAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    val userAdapter = moshi.adapter<UserNotificationResponse?>(
        UserNotificationResponse::class.java, emptySet(), "user")

    // The boxed Boolean lets isAnonymous hold null. In fromJson the local is named anonymous, but
    // it still maps to the isAnonymous key.
    val anonymousAdapter = moshi.adapter<Boolean?>(
        Boolean::class.javaObjectType, emptySet(), "isAnonymous")

    val statusAdapter = moshi.adapter<String?>(
        String::class.java, emptySet(), "status")

    override fun fromJson(reader: JsonReader): DiscussionRequestNotificationResponse {
        var id: Int? = null
        var user: UserNotificationResponse? = null
        var anonymous: Boolean? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> user = userAdapter.fromJson(reader)
                2 -> anonymous = anonymousAdapter.fromJson(reader)
                // For {"status":"open","id":3}, selectName gives 3 and then 0, so key order in the
                // input does not matter. In that case user and isAnonymous stay null.
                3 -> status = statusAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DiscussionRequestNotificationResponse(id, user, anonymous, status)
    }

    override fun toJson(writer: JsonWriter, value: DiscussionRequestNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("isAnonymous")
        anonymousAdapter.toJson(writer, value.isAnonymous)
        writer.name("status")
        statusAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String =
        "GeneratedJsonAdapter(DiscussionRequestNotificationResponse)"
}
