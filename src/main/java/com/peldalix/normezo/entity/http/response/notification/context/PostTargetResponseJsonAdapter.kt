/*
 * Converts PostTargetResponse to and from JSON. At construction it asks Moshi for one adapter per
 * property, including ReactionResponse from the newsfeed package and the user and group types of
 * this package, so fromJson parses nested objects recursively. fromJson visits keys in stream
 * order and builds the data class once the object ends. toJson writes all five keys in declaration
 * order.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.peldalix.normezo.entity.http.response.newsfeed.reaction.ReactionResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class PostTargetResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PostTargetResponse>() {
    /**
     * selectName returns a key's position in this list, so "myReactions" yields 3 and routes to
     * reactionResponseAdapter. The when branches below depend on this exact order, and a key not
     * in the list yields -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "user", "type", "myReactions", "group")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val userNotificationResponseAdapter:
            JsonAdapter<UserNotificationResponse?> = moshi.adapter(
            UserNotificationResponse::class.java, emptySet(), "user")

    private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "type")

    private val reactionResponseAdapter:
            JsonAdapter<ReactionResponse?> = moshi.adapter(ReactionResponse::class.java, emptySet(),
            "myReactions")

    private val groupNotificationResponseAdapter:
            JsonAdapter<GroupNotificationResponse?> = moshi.adapter(
            GroupNotificationResponse::class.java, emptySet(), "group")

    override fun toString(): String {
        return "GeneratedJsonAdapter(PostTargetResponse)"
    }

    override fun fromJson(reader: JsonReader): PostTargetResponse? {
        // endObject below needs every member consumed, which the -1 branch ensures for keys not in
        // options.
        reader.beginObject()
        var id: Int? = null
        var user: UserNotificationResponse? = null
        var type: String? = null
        var myReactions: ReactionResponse? = null
        var group: GroupNotificationResponse? = null
        // For {"type":"x","id":7,"extra":[1,2]} the loop assigns type, then id, then skips extra
        // together with its array, leaving user, myReactions and group null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> user = userNotificationResponseAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader)
                3 -> myReactions = reactionResponseAdapter.fromJson(reader)
                4 -> group = groupNotificationResponseAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return PostTargetResponse(
                id = id,
                user = user,
                type = type,
                myReactions = myReactions,
                group = group
        )
    }

    override fun toJson(writer: JsonWriter, value_: PostTargetResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // Null properties are still handed to each adapter, so whether their keys appear depends
        // on the writer's serializeNulls setting.
        idAdapter.toJson(writer, value_.id)
        writer.name("user")
        userNotificationResponseAdapter.toJson(writer, value_.user)
        writer.name("type")
        typeAdapter.toJson(writer, value_.type)
        writer.name("myReactions")
        reactionResponseAdapter.toJson(writer, value_.myReactions)
        writer.name("group")
        groupNotificationResponseAdapter.toJson(writer, value_.group)
        writer.endObject()
    }
}
