/*
 * Converts a comment author's JSON object to and from NewsFeedItemResponse.Comment.User. It uses
 * an Int adapter, a DisplayPhoto adapter, a shared String adapter and a boxed Boolean adapter, all
 * taken from Moshi. Every one of the eight properties owns a mask bit. The plain constructor is
 * used only when all eight keys were present; otherwise the reflectively cached defaults-aware
 * constructor supplies defaults for the missing ones. Writing emits the eight properties in key
 * order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class NewsFeedItemResponse_Comment_UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NewsFeedItemResponse.Comment.User>() {
    /**
     * Each key's index here is both its when branch and its mask bit, so the list, the branches
     * and the bit constants must stay aligned.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "displayPhoto",
        "firstName", "lastName", "isFollowed", "status", "name", "role")

    private val idAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "id")

    /**
     * DisplayPhoto is a top-level type in this package, not nested in Comment, and Moshi resolves
     * its adapter.
     */
    private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> =
        moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

    /**
     * Reused for firstName, lastName, status, name and role.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "firstName")

    /**
     * The object type of Boolean is used so a JSON null can be stored in the nullable isFollowed
     * property.
     */
    private val booleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowed")

    /**
     * Resolved the first time a user object lacks any of the eight keys, then reused by later
     * reads.
     */
    @Volatile
    private var cachedConstructor: Constructor<NewsFeedItemResponse.Comment.User>? = null

    public override fun toString(): String = buildString(50) {
            append("GeneratedJsonAdapter(").append("NewsFeedItemResponse.Comment.User").append(')') }

    public override fun fromJson(reader: JsonReader): NewsFeedItemResponse.Comment.User {
        var id: Int? = null
        var displayPhoto: DisplayPhoto? = null
        var firstName: String? = null
        var lastName: String? = null
        var isFollowed: Boolean? = null
        var status: String? = null
        var name: String? = null
        var role: String? = null
        // Bits 0 to 7 stand for id, displayPhoto, firstName, lastName, isFollowed, status, name
        // and role, in that order.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null still clears the bit, so null is stored instead of the
                    // default.
                    id = idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    isFollowed = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    status = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    name = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    role = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 means all eight bits were cleared. A user with only id and firstName leaves
        // the mask at 0xfffffffa, so the six other properties take their defaults through the
        // reflective path.
        if (mask0 == 0xffffff00.toInt()) {
            return NewsFeedItemResponse.Comment.User(
                id = id,
                displayPhoto = displayPhoto,
                firstName = firstName,
                lastName = lastName,
                isFollowed = isFollowed,
                status = status,
                name = name,
                role = role,
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<NewsFeedItemResponse.Comment.User> =
                this.cachedConstructor ?:
                    NewsFeedItemResponse.Comment.User::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                    DisplayPhoto::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaObjectType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // Every local is passed, null for absent keys, and bits still set in the mask make the
            // constructor substitute defaults. The final null fills the marker parameter.
            return localConstructor.newInstance(
                id,
                displayPhoto,
                firstName,
                lastName,
                isFollowed,
                status,
                name,
                role,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: NewsFeedItemResponse.Comment.User?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All eight names are written, and null values follow the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)

        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)

        writer.name("firstName")
        stringAdapter.toJson(writer, value_.firstName)

        writer.name("lastName")
        stringAdapter.toJson(writer, value_.lastName)

        writer.name("isFollowed")
        booleanAdapter.toJson(writer, value_.isFollowed)

        writer.name("status")
        stringAdapter.toJson(writer, value_.status)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        writer.name("role")
        stringAdapter.toJson(writer, value_.role)

        writer.endObject()
    }
}
