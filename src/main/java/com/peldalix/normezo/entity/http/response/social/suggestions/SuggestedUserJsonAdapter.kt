/*
 * Maps a suggested user between JSON and SuggestedUser: id is a required Int, and the six other
 * keys are optional and may be null. fromJson records each field it sees and uses mask0 to track
 * whether isFollowed appeared. It then either calls the primary constructor directly or, when
 * isFollowed was absent, a Kotlin default-argument constructor found by reflection and cached in
 * constructorRef. toJson writes all seven keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.response.social.suggestions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class SuggestedUserJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SuggestedUser>() {
    /**
     * The order of names fixes indices 0 to 6 in the when below; isFollowed is index 6, matching
     * the bit cleared in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "firstName", "lastName",
        "displayPhoto", "role", "status", "isFollowed")
    private val idAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java,
        emptySet(), "id")
    /**
     * This one String? adapter is shared by firstName, lastName, role and status; the "firstName"
     * argument only labels it.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
        emptySet(), "firstName")
    private val displayPhotoAdapter: JsonAdapter<DisplayPhoto?> =
        moshi.adapter<DisplayPhoto?>(DisplayPhoto::class.java, emptySet(), "displayPhoto")
    private val isFollowedAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isFollowed")
    /**
     * Volatile so that a constructor stored by one thread is visible to others; threads racing on
     * the first lookup may each look it up and store it.
     */
    @Volatile
    private var constructorRef: Constructor<SuggestedUser>? = null
    override fun fromJson(reader: JsonReader): SuggestedUser {
        var id: Int? = null
        var firstName: String? = null
        var lastName: String? = null
        var displayPhoto: DisplayPhoto? = null
        var role: String? = null
        var status: String? = null
        var isFollowed: Boolean? = null
        // Starts at -1, with every bit set; only case 6 ever clears a bit, bit 6 (0x40).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = idAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> firstName = stringAdapter.fromJson(reader)
                2 -> lastName = stringAdapter.fromJson(reader)
                3 -> displayPhoto = displayPhotoAdapter.fromJson(reader)
                4 -> role = stringAdapter.fromJson(reader)
                5 -> status = stringAdapter.fromJson(reader)
                6 -> {
                    isFollowed = isFollowedAdapter.fromJson(reader)
                    // -1 and 0xffffffbf leaves 0xffffffbf. This happens even when the value is a
                    // JSON null, so an explicit null counts as present.
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Equal only when isFollowed appeared. Every argument is then known, so the plain
        // constructor is called without reflection.
        if (mask0 == 0xffffffbf.toInt()) {
            return SuggestedUser(
                id = id ?: throw missingProperty("id", "id", reader),
                firstName = firstName,
                lastName = lastName,
                displayPhoto = displayPhoto,
                role = role,
                status = status,
                isFollowed = isFollowed
            )
        }
        // The parameter list is the seven fields, then an int mask and Moshi's marker type. In
        // Kotlin's default-argument constructor, a set mask bit means that parameter takes its
        // declared default. The lookup happens once, and later calls reuse the cached constructor.
        val localConstructor: Constructor<SuggestedUser> = this.constructorRef ?:
        SuggestedUser::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType, String::class.java, String::class.java, DisplayPhoto::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Example: {"id": 5} leaves mask0 at -1, so bit 6 is still set and isFollowed takes the
        // constructor's default, while the other absent fields are passed as plain nulls. The
        // trailing null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw missingProperty("id", "id", reader),
            firstName,
            lastName,
            displayPhoto,
            role,
            status,
            isFollowed,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, user: SuggestedUser?) {
        if (user == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven names are written in a fixed order regardless of which fields are null;
        // emitting null values is left to the writer's settings.
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, user.id)
        writer.name("firstName")
        stringAdapter.toJson(writer, user.firstName)
        writer.name("lastName")
        stringAdapter.toJson(writer, user.lastName)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, user.displayPhoto)
        writer.name("role")
        stringAdapter.toJson(writer, user.role)
        writer.name("status")
        stringAdapter.toJson(writer, user.status)
        writer.name("isFollowed")
        isFollowedAdapter.toJson(writer, user.isFollowed)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SuggestedUser)"
}
