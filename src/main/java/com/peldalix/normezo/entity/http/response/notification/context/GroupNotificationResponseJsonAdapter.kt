/*
 * Converts GroupNotificationResponse to and from JSON. At construction it asks Moshi for one
 * adapter per property, including the nested DisplayPhoto adapter. fromJson reads the object in a
 * single pass, sends each known key to its adapter, skips the other keys, and then builds the data
 * class from what it saw. toJson writes the three keys in a fixed order through the same adapters,
 * so one instance can serve every read and write.
 */
package com.peldalix.normezo.entity.http.response.notification.context

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class GroupNotificationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GroupNotificationResponse>() {
    /**
     * Index order here must match the when branches in fromJson: "id" is 0, "name" is 1 and
     * "displayPhoto" is 2, so reordering one without the other assigns values to the wrong
     * property.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "displayPhoto")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "id")

    private val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val nullableDisplayPhotoAdapter: JsonAdapter<GroupNotificationResponse.DisplayPhoto?> =
            moshi.adapter(GroupNotificationResponse.DisplayPhoto::class.java, emptySet(), "displayPhoto")

    override fun toString(): String {
        return "GeneratedJsonAdapter(GroupNotificationResponse)"
    }

    override fun fromJson(reader: JsonReader): GroupNotificationResponse? {
        reader.beginObject()
        var id: Int? = null
        var name: String? = null
        var displayPhoto: GroupNotificationResponse.DisplayPhoto? = null
        // Keys may arrive in any order, a repeated key overwrites the earlier value, and a key
        // never seen leaves its property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> displayPhoto = nullableDisplayPhotoAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return GroupNotificationResponse(
                id = id,
                name = name,
                displayPhoto = displayPhoto
        )
    }

    override fun toJson(writer: JsonWriter, value_: GroupNotificationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("displayPhoto")
        nullableDisplayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.endObject()
    }
}
