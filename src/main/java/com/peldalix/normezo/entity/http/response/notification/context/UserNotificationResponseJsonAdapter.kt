/*
 * Converts UserNotificationResponse to and from a JSON object, one property per key. Moshi
 * supplies a delegate adapter for each property type, and each JSON key is routed to the delegate
 * for its index in options. Reading collects the values into locals and builds the data class once
 * at the end. Writing emits all five keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class UserNotificationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserNotificationResponse>() {
    /**
     * The order of these names sets the indices that selectName returns, so the branches in
     * fromJson must keep the same order. If a name is inserted here, every branch after it has to
     * be renumbered.
     */
    private val options: Options = Options.of("id", "name", "roles", "displayPhoto", "status")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val rolesAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "roles")

    private val displayPhotoAdapter: JsonAdapter<UserNotificationResponse.DisplayPhoto?> =
            moshi.adapter(UserNotificationResponse.DisplayPhoto::class.java, emptySet(),
            "displayPhoto")

    public override fun toString(): String = buildString(47) { append("GeneratedJsonAdapter(").append("UserNotificationResponse").append(')') }

    /**
     * Keys may arrive in any order, and any key that is absent leaves its local null. If a key
     * repeats, the later value wins because each branch simply overwrites the local. An object
     * with no keys gives a response whose properties are all null.
     */
    public override fun fromJson(reader: JsonReader): UserNotificationResponse {
        var id: Int? = null
        var name: String? = null
        var roles: List<String>? = null
        var displayPhoto: UserNotificationResponse.DisplayPhoto? = null
        var status: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> roles = rolesAdapter.fromJson(reader)
                3 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                // status is also a String?, so it reuses the adapter built for name rather than
                // needing one of its own.
                4 -> status = nameAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return UserNotificationResponse(
            id = id,
            name = name,
            roles = roles,
            displayPhoto = displayPhoto,
            status = status
        )
    }

    /**
     * The value itself must be non-null, but null properties are still passed to their delegates.
     * Whether a null property is written out or dropped depends on the writer's serializeNulls
     * setting.
     */
    public override fun toJson(writer: JsonWriter, `value`: UserNotificationResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("name")
        nameAdapter.toJson(writer, value.name)
        writer.name("roles")
        rolesAdapter.toJson(writer, value.roles)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("status")
        nameAdapter.toJson(writer, value.status)
        writer.endObject()
    }
}
