/*
 * Maps one blocker entry between JSON and BlockerPopularData, where id, displayPhoto, firstName,
 * lastName and role are all optional. fromJson fills local nullable slots as keys arrive in any
 * order, skips unknown keys and builds the object at the end, so a missing key simply stays null.
 * The three string fields share one String adapter, and the nested photo object goes to the
 * DisplayPhoto adapter that Moshi resolves.
 */
package com.peldalix.normezo.entity.http.response.social.userblockerpopular

import com.peldalix.normezo.entity.http.response.social.userblockerpopular.BlockerPopularResponse.BlockerPopularData
import com.peldalix.normezo.entity.http.response.social.userblockerpopular.BlockerPopularResponse.BlockerPopularData.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class BlockerPopularResponse_BlockerPopularDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BlockerPopularData>() {
    /**
     * Positions here are the indices selectName returns, so the when branches below must keep the
     * same order: 0 id, 1 displayPhoto, 2 firstName, 3 lastName, 4 role.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "displayPhoto", "firstName", "lastName", "role")
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> = moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")
    /**
     * This one nullable String adapter is reused for firstName, lastName and role.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): BlockerPopularData {
        var id: Int? = null
        var displayPhoto: DisplayPhoto? = null
        var firstName: String? = null
        var lastName: String? = null
        var role: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // The nullable adapters let a JSON null pass through as null, and a duplicate
                    // key keeps the last value read.
                    id = intAdapter.fromJson(reader)
                }
                1 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                }
                4 -> {
                    role = stringAdapter.fromJson(reader)
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // There are no presence checks, so for example {"id": 3} yields id 3 with every other
        // field null.
        return BlockerPopularData(
            id = id,
            displayPhoto = displayPhoto,
            firstName = firstName,
            lastName = lastName,
            role = role,
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: BlockerPopularData?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field name is written even when its value is null, and the writer's serializeNulls
        // setting decides whether null pairs appear in the output.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value_.id)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)
        writer.name("role")
        stringAdapter.toJson(writer, value_.role)
        writer.endObject()
    }

    override fun toString(): String = buildString(58) {
            append("GeneratedJsonAdapter(").append("BlockerPopularResponse.BlockerPopularData")
            append(')')
        }
}
