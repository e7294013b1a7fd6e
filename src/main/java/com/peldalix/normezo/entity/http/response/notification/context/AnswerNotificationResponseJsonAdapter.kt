/*
 * Reads and writes AnswerNotificationResponse as a JSON object with the keys id and user. Each
 * value goes to a Moshi adapter resolved once in the constructor. fromJson fills nullable locals
 * key by key and builds the response at the end, and toJson writes both keys in order.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnswerNotificationResponseJsonAdapter
constructor(moshi: Moshi) : JsonAdapter<AnswerNotificationResponse>() {
    val options = JsonReader.Options.of("id", "user")

    val idAdapter = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    val userAdapter = moshi.adapter<UserNotificationResponse?>(
        UserNotificationResponse::class.java, emptySet(), "user")

    override fun fromJson(reader: JsonReader): AnswerNotificationResponse {
        var id: Int? = null
        var user: UserNotificationResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For {"id":5,"x":1,"user":null}, selectName yields 0, then -1, then 1. The key x
                // is skipped, and the result has id 5 and user null.
                0 -> id = idAdapter.fromJson(reader)
                1 -> user = userAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Keys absent from the input leave their fields null.
        return AnswerNotificationResponse(id, user)
    }

    override fun toJson(writer: JsonWriter, value: AnswerNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AnswerNotificationResponse)"
}
