/*
 * Converts one User JSON object to and from User. The object holds a nested connection and display
 * photo, three optional strings, a required integer id and a boolean isFollowed. fromJson reads
 * fields in any order into locals and records in mask0 whether isFollowed was seen. If it was,
 * fromJson calls the User constructor directly. If not, it calls Kotlin's default-arguments
 * constructor through reflection and passes the mask, so User fills in isFollowed itself. That
 * constructor is cached in constructorRef after the first lookup. toJson writes all seven fields
 * in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.social.connections.get

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserJsonAdapter(moshi: Moshi) : JsonAdapter<User>() {
    /**
     * selectName returns the position in this list, and the when branches below switch on that
     * position, so index 3 is "id" and index 6 is "isFollowed".
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "connection",
        "displayPhoto",
        "firstName",
        "id",
        "lastName",
        "role",
        "isFollowed"
    )

    private val connectionAdapter: JsonAdapter<Connection?> =
        moshi.adapter(Connection::class.java, emptySet(), "connection")

    private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> =
        moshi.adapter(DisplayPhoto::class.java, emptySet(), "displayPhoto")

    /**
     * Shared by firstName, lastName and role, each of which accepts JSON null.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "firstName")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "id")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isFollowed")

    @Volatile
    private var constructorRef: Constructor<User>? = null

    override fun fromJson(
        reader: JsonReader
    ): User {
        var connection: Connection? = null
        var displayPhoto: DisplayPhoto? = null
        var firstName: String? = null
        var id: Int? = null
        var lastName: String? = null
        var role: String? = null
        // A placeholder: when "isFollowed" is absent, this false is passed but its mask bit tells
        // User to use its own default instead.
        var isFollowed: Boolean? = false
        // All bits set means no defaultable parameter has been read yet; each one that is read
        // clears its own bit.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    connection = connectionAdapter.fromJson(reader)
                }
                1 -> {
                    displayPhoto = displayPhotoAdapter.fromJson(reader)
                }
                2 -> {
                    firstName = stringAdapter.fromJson(reader)
                }
                3 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                4 -> {
                    lastName = stringAdapter.fromJson(reader)
                }
                5 -> {
                    role = stringAdapter.fromJson(reader)
                }
                6 -> {
                    isFollowed = booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFollowed", "isFollowed", reader)

                    // Mask out the bits that we declared above.
                    mask0 = mask0 and 0x40.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All parameters with defaults were read, so the constructor can be called directly.
        if (mask0 == 0xffffffbf.toInt()) {
            // "id": null already failed in branch 3, so this catches only an absent "id".
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }

            @Suppress("UNCHECKED_CAST")
            return User(
                connection = connection,
                displayPhoto = displayPhoto,
                firstName = firstName,
                id = id,
                lastName = lastName,
                role = role,
                isFollowed = isFollowed as Boolean
            )
        } else {
            // The types must match User's constructor parameters followed by the int mask and the
            // DefaultConstructorMarker, which is the form of Kotlin's default-arguments
            // constructor. Any change to User's parameters has to be mirrored here.
            val localConstructor: Constructor<User> = this.constructorRef ?:
            User::class.java.getDeclaredConstructor(Connection::class.java, DisplayPhoto::class.java,
                String::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java,
                Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    this.constructorRef = it
                }
            if (id == null) {
                throw Util.missingProperty("id", "id", reader)
            }
            // mask0 tells the constructor which arguments to replace with defaults, and the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                connection,
                displayPhoto,
                firstName,
                id,
                lastName,
                role,
                isFollowed,
                mask0,
                null
            )
        }
    }

    /**
     * A null User throws; null nested objects and strings are handed to their own adapters, which
     * decide how to write null.
     */
    override fun toJson(writer: JsonWriter, value: User?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("connection")
        connectionAdapter.toJson(writer, value.connection)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("firstName")
        stringAdapter.toJson(writer, value.firstName)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("lastName")
        stringAdapter.toJson(writer, value.lastName)
        writer.name("role")
        stringAdapter.toJson(writer, value.role)
        writer.name("isFollowed")
        booleanAdapter.toJson(writer, value.isFollowed)
        writer.endObject()
    }

    override fun toString(): String = buildString(34) {
            append("GeneratedJsonAdapter(").append("User").append(')')
        }
}
