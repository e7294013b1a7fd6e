/*
 * Converts the user object inside an edit-post response. fromJson reads id with a boxed integer
 * adapter and name with the String adapter. It hands displayPhoto to the nested DisplayPhoto
 * adapter from the same Moshi instance and skips any other key. toJson writes the three keys back
 * in the same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.editpost

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class EditPostResponse_UserJsonAdapter(moshi: Moshi) : JsonAdapter<EditPostResponse.User>() {

    /**
     * Each name's position in this list is the index matched by the branches in fromJson, so the
     * list and the branches must stay in step.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "displayPhoto",
        "name"
    )

    private val intAdapter = moshi.adapter<Int?>(
        Int::class.javaObjectType,
        emptySet(), "id"
    )

    private val displayPhotoAdapter = moshi.adapter<EditPostResponse.User.DisplayPhoto>(
        EditPostResponse.User.DisplayPhoto::class.java,
        emptySet(), "displayPhoto"
    )

    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet(), "name"
    )


    /**
     * No key is required: a missing key stays null, so {} gives User(null, null, null), and a
     * later duplicate key overwrites an earlier one.
     */
    override fun fromJson(reader: JsonReader): EditPostResponse.User? {
        reader.beginObject()
        var id: Int? = null
        var displayPhoto: EditPostResponse.User.DisplayPhoto? = null
        var name: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = intAdapter.fromJson(reader)
                1 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return EditPostResponse.User(id, displayPhoto, name)
    }

    /**
     * The nested photo is written by displayPhotoAdapter, between id and name.
     */
    override fun toJson(writer: JsonWriter, value_: EditPostResponse.User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(EditPostResponse.User)"
    }
}
