/*
 * Reads and writes a post notification's Group as a JSON object with "id", "name" and
 * "displayPhoto" keys. fromJson loops over the names, selecting each by its index in options. It
 * hands each value to its adapter and skips unknown keys with their values, then builds the Group
 * after endObject. All three fields are optional, and a repeated key keeps its last value.
 */
package com.peldalix.normezo.entity.http.response.notification

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PostNotificationResponse_GroupJsonAdapter(moshi: Moshi) : JsonAdapter<PostNotificationResponse.Group>() {
    val options: JsonReader.Options = JsonReader.Options.of("id", "name", "displayPhoto")

    /**
     * A boxed Int, so "id": null reads as a null id.
     */
    val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    val nameAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * Parses the nested photo object through its own adapter, provided by Moshi.
     */
    val displayPhotoAdapter: JsonAdapter<PostNotificationResponse.Group.DisplayPhoto?> = moshi.adapter(PostNotificationResponse.Group.DisplayPhoto::class.java,
    emptySet(), "displayPhoto")

    override fun toString(): String = "GeneratedJsonAdapter(PostNotificationResponse.Group)"

    override fun fromJson(reader: JsonReader): PostNotificationResponse.Group {
        var id: Int? = null
        var name: String? = null
        var displayPhoto: PostNotificationResponse.Group.DisplayPhoto? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader)
                1 -> name = nameAdapter.fromJson(reader)
                2 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For {"name": "A"}, this returns Group(null, "A", null).
        return PostNotificationResponse.Group(
            id = id,
            name = name,
            displayPhoto = displayPhoto
        )
    }

    /**
     * Rejects a null Group up front, while fields that are null go to the writer as JSON null.
     */
    override fun toJson(writer: JsonWriter, value_: PostNotificationResponse.Group?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("name")
        nameAdapter.toJson(writer, value_.name)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.endObject()
    }
}
