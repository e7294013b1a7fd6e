/*
 * Turns a PostNotificationResponse into a JSON object and back, handing each of its five keys to a
 * per-type adapter fetched once from Moshi. The nested user, reactions and group values are parsed
 * by those delegate adapters, so their own rules apply inside each sub-object. Every field is
 * optional: no key is checked for null or presence, and the result is built only after the whole
 * object is read. Unknown keys are skipped, so payloads with extra fields still parse.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.peldalix.normezo.entity.http.response.notification.context.UserNotificationResponse

internal class PostNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostNotificationResponse>() {
    /**
     * Indices 0 to 4 here line up with the cases in fromJson, so reordering one requires
     * reordering the other.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "user", "type", "reactions", "group")

    /**
     * Uses the boxed Integer type, so a JSON null reads as a null id rather than failing.
     */
    val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val userAdapter: JsonAdapter<UserNotificationResponse?> = moshi.adapter(UserNotificationResponse::class.java, emptySet(), "user")

    val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

    val reactionsAdapter: JsonAdapter<PostNotificationResponse.Reactions?> = moshi.adapter(PostNotificationResponse.Reactions::class.java, emptySet(), "reactions")

    val groupAdapter: JsonAdapter<PostNotificationResponse.Group?> = moshi.adapter(PostNotificationResponse.Group::class.java, emptySet(), "group")

    override fun toString(): String = "GeneratedJsonAdapter(PostNotificationResponse)"

    /**
     * For example, {"id": 3, "type": "x"} yields a response with user, reactions and group all
     * null.
     */
    override fun fromJson(reader: JsonReader): PostNotificationResponse {
        var id: Int? = null
        var user: UserNotificationResponse? = null
        var type: String? = null
        var reactions: PostNotificationResponse.Reactions? = null
        var group: PostNotificationResponse.Group? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> user = userAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader)
                3 -> reactions = reactionsAdapter.fromJson(reader)
                4 -> group = groupAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PostNotificationResponse(
            id = id,
            user = user,
            type = type,
            reactions = reactions,
            group = group
        )
    }

    /**
     * Writes the keys in a fixed order, and nested objects go through the same delegate adapters.
     */
    override fun toJson(writer: JsonWriter, value_: PostNotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("reactions")
        reactionsAdapter.toJson(writer, value_.reactions)
        writer.name("group")
        groupAdapter.toJson(writer, value_.group)
        writer.endObject()
    }
}
