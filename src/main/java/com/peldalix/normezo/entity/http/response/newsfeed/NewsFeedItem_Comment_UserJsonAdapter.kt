/*
 * Converts NewsFeedItem.Comment.User to and from a JSON object with Moshi. fromJson matches each
 * name against a fixed option list, passes the value to a nullable adapter for its type, and
 * records in a bit mask which of the five fields appeared. It then builds the object through
 * Kotlin's synthetic defaults constructor, which is found once by reflection and cached. toJson
 * writes the same five names in the same order.
 */
package com.peldalix.normezo.entity.http.response.newsfeed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class NewsFeedItem_Comment_UserJsonAdapter(moshi: Moshi) : JsonAdapter<NewsFeedItem.Comment.User>() {
    /**
     * The option indexes 0 to 4 are the branch numbers in fromJson, so this order must match the
     * when cases.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "displayPhoto",
            "firstName",
            "lastName",
            "isFollowed")

    /**
     * Uses the boxed Integer type so that a JSON null gives null instead of failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "id")

    private val nullableDisplayPhotoAdapter: JsonAdapter<DisplayPhoto?> =
            moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

    /**
     * Used for both firstName and lastName.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "firstName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
            emptySet(), "isFollowed")

    /**
     * Volatile makes a constructor cached by one thread visible to the others. If two threads race
     * on first use, both do the lookup, and the only cost is repeated work.
     */
    @Volatile
    private var constructorRef: Constructor<NewsFeedItem.Comment.User>? = null

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("NewsFeedItem.Comment.User").append(')')
    }

    override fun fromJson(reader: JsonReader): NewsFeedItem.Comment.User {
        // Starts with all bits set. Each field that is read clears its own bit, from bit 0 for id
        // to bit 4 for isFollowed. A bit left set tells the defaults constructor to use that
        // property's default, so a key sent as JSON null is still told apart from a missing key.
        var mask = -1
        var id: Int? = null
        var displayPhoto: DisplayPhoto? = null
        var firstName: String? = null
        var lastName: String? = null
        var isFollowed: Boolean? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    // For example, reading only id and lastName leaves mask = -1 and ~1 and ~8 =
                    // 0xfffffff6.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    displayPhoto = nullableDisplayPhotoAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    isFollowed = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The parameters are the five properties, then the Int mask, then the marker type that
        // Kotlin appends to defaults constructors.
        val localConstructor = constructorRef
                ?: NewsFeedItem.Comment.User::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                        DisplayPhoto::class.java, String::class.java, String::class.java,
                        Boolean::class.javaObjectType, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
                        .also { constructorRef = it }

        // The trailing null fills the marker parameter.
        return localConstructor.newInstance(
                id,
                displayPhoto,
                firstName,
                lastName,
                isFollowed,
                mask,
                null
        )
    }

    override fun toJson(writer: JsonWriter, value: NewsFeedItem.Comment.User?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Every name is written even when its value is null. Whether the null pairs appear in the
        // output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value.id)

        writer.name("displayPhoto")
        nullableDisplayPhotoAdapter.toJson(writer, value.displayPhoto)

        writer.name("firstName")
        nullableStringAdapter.toJson(writer, value.firstName)

        writer.name("lastName")
        nullableStringAdapter.toJson(writer, value.lastName)

        writer.name("isFollowed")
        nullableBooleanAdapter.toJson(writer, value.isFollowed)

        writer.endObject()
    }
}
