/*
 * Converts ReactionNotificationResponse to and from JSON. Three adapters from Moshi handle the Int
 * id, the String reactionType and the nested UserNotificationResponse. fromJson routes each key
 * through options to the matching adapter and skips unknown keys, while toJson writes the three
 * keys in a fixed order. reactionType stays a plain string, so any string value is accepted
 * without checking.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class ReactionNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ReactionNotificationResponse>() {
    /**
     * Positions here are the numbers matched in fromJson, where "reactionType" returns 1. A new
     * key must be appended here and given a when branch with the next index.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "reactionType", "user")

    /**
     * Int::class.javaObjectType asks Moshi for the boxed Integer adapter, which matches the
     * nullable Int? property.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val reactionTypeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "reactionType")

    private val nullableUserNotificationResponseAdapter:
            JsonAdapter<UserNotificationResponse?> = moshi.adapter(UserNotificationResponse::class.java,
            emptySet(), "user")

    override fun toString(): String {
        return "GeneratedJsonAdapter(ReactionNotificationResponse)"
    }

    override fun fromJson(reader: JsonReader): ReactionNotificationResponse? {
        // An empty object {} passes through the loop zero times and produces all three properties
        // as null rather than failing.
        reader.beginObject()
        var id: Int? = null
        var reactionType: String? = null
        var user: UserNotificationResponse? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> reactionType = reactionTypeAdapter.fromJson(reader)
                2 -> user = nullableUserNotificationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return ReactionNotificationResponse(
                id = id,
                reactionType = reactionType,
                user = user
        )
    }

    override fun toJson(writer: JsonWriter, value_: ReactionNotificationResponse?) {
        // This adapter rejects a null root value, unlike the property values it writes below, so a
        // caller that may hold a null response needs the nullSafe() wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("reactionType")
        reactionTypeAdapter.toJson(writer, value_.reactionType)
        writer.name("user")
        nullableUserNotificationResponseAdapter.toJson(writer, value_.user)
        writer.endObject()
    }
}
