/*
 * Reads and writes one group member: an id, a display photo object, three name and role strings, a
 * free-form connection value and an isFollowed flag. Each JSON key is matched by its index in
 * options. The value is decoded by the adapter for its type, with the three strings sharing one
 * String adapter and the photo delegated to Moshi's adapter for DisplayPhoto. Seven bits of mask0
 * record which keys appeared. All seven present means a direct constructor call; any missing means
 * the reflective defaults constructor cached in constructorRef. toJson writes every property under
 * the same keys in the same order.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGroupMembersResponse_UserJsonAdapter(moshi: Moshi)
    : JsonAdapter<GetGroupMembersResponse.User>() {
    /**
     * Index order is the contract with fromJson: id is 0, displayPhoto 1, firstName 2, lastName 3,
     * role 4, connection 5 and isFollowed 6, each clearing the mask bit with that number.
     */
    private val options: JsonReader.Options =
            JsonReader.Options.of("id", "displayPhoto", "firstName", "lastName", "role",
                    "connection", "isFollowed")

    /**
     * The boxed Integer type lets id hold null instead of forcing a primitive int.
     */
    private val idAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "id")

    private val displayPhotoAdapter: JsonAdapter<GetGroupMembersResponse.User.DisplayPhoto?> =
            moshi.adapter<GetGroupMembersResponse.User.DisplayPhoto?>(
                    GetGroupMembersResponse.User.DisplayPhoto::class.java, emptySet<Annotation>(),
                    "displayPhoto")

    /**
     * Shared by firstName, lastName and role, which are all nullable strings.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            emptySet<Annotation>(), "firstName")

    /**
     * Requested for Any, so connection holds whatever structure the JSON has, such as maps, lists,
     * strings, numbers, booleans or null.
     */
    private val connectionAdapter: JsonAdapter<Any?> = moshi.adapter<Any?>(Any::class.java,
            emptySet(), "connection")

    /**
     * Requested for the primitive boolean type, so a null result is treated as an error in
     * fromJson rather than stored.
     */
    private val isFollowedAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.javaPrimitiveType, emptySet(), "isFollowed")

    @Volatile
    private var constructorRef:
            Constructor<GetGroupMembersResponse.User>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("GetGroupMembersResponse.User").append(')')
    }

    override fun fromJson(reader: JsonReader): GetGroupMembersResponse.User {
        var id: Int? = null
        var displayPhoto: GetGroupMembersResponse.User.DisplayPhoto? = null
        var firstName: String? = null
        var lastName: String? = null
        var role: String? = null
        var connection: Any? = null
        // false is only a placeholder. If "isFollowed" never appears, bit 6 stays set and the
        // defaults constructor supplies the real default.
        var isFollowed: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    id = this.idAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    displayPhoto = this.displayPhotoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    firstName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    lastName = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    role = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    connection = this.connectionAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // A JSON null for isFollowed aborts the whole read with a JsonDataException
                    // naming the property, unlike the other properties, which accept null.
                    isFollowed = this.isFollowedAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isFollowed", "isFollowed", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        if (mask0 == 0xffffff80.toInt()) {
            // mask0 is 0xffffff80 only when bits 0 to 6 are all cleared, so every one of the seven
            // keys was seen.
            return GetGroupMembersResponse.User(id, displayPhoto, firstName, lastName, role, connection, isFollowed)
        }
        // For example, JSON holding only id and firstName leaves mask0 at 0xfffffffa, with bits 1
        // and 3 to 6 still set, so those five properties take their declared defaults.
        val localConstructor: Constructor<GetGroupMembersResponse.User> =
                this.constructorRef ?:
        GetGroupMembersResponse.User::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                GetGroupMembersResponse.User.DisplayPhoto::class.java,
                String::class.java, String::class.java, String::class.java,
                Any::class.java, Boolean::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        )
                .also { this.constructorRef = it }

        // The argument order must match the getDeclaredConstructor types above, followed by the
        // mask and a null marker.
        return localConstructor.newInstance(id, displayPhoto, firstName, lastName, role, connection, isFollowed, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: GetGroupMembersResponse.User?) {
        // A null member is refused; callers that need null support wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("id")
        this.idAdapter.toJson(writer, value.id)
        writer.name("displayPhoto")
        this.displayPhotoAdapter.toJson(writer, value.displayPhoto)
        writer.name("firstName")
        this.stringAdapter.toJson(writer, value.firstName)
        writer.name("lastName")
        this.stringAdapter.toJson(writer, value.lastName)
        writer.name("role")
        this.stringAdapter.toJson(writer, value.role)
        writer.name("connection")
        this.connectionAdapter.toJson(writer, value.connection)
        writer.name("isFollowed")
        // isFollowed is a primitive, so this key always gets a boolean value.
        this.isFollowedAdapter.toJson(writer, value.isFollowed)
        writer.endObject()
    }
}
