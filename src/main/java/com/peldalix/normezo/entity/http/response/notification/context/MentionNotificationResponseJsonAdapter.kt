/*
 * Maps MentionNotificationResponse to and from a JSON object with one user key. It hands the
 * nested object to the adapter that Moshi supplies for UserNotificationResponse. fromJson consumes
 * the whole object but keeps only user, and toJson writes the value back as an object with that
 * single key.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class
MentionNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<MentionNotificationResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user")

    private val nullableUserNotificationResponseAdapter:
            JsonAdapter<UserNotificationResponse?> = moshi.adapter(UserNotificationResponse::class.java,
            emptySet(), "user")

    override fun toString(): String {
        return "GeneratedJsonAdapter(MentionNotificationResponse)"
    }

    // The reader must sit at the start of an object, because beginObject fails on any other token.
    // An empty object {} skips the loop and yields a response whose user is null.
    override fun fromJson(reader: JsonReader): MentionNotificationResponse? {
        reader.beginObject()
        var user: UserNotificationResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // The nested adapter consumes the entire user value, so the loop resumes at the
                // next key of this object.
                0 -> user = nullableUserNotificationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return MentionNotificationResponse(
                user = user
        )
    }

    override fun toJson(writer: JsonWriter, value_: MentionNotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user")
        nullableUserNotificationResponseAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
