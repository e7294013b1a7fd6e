/*
 * Maps a post User to and from a JSON object with id, displayPhoto and name. id and name are
 * required, while displayPhoto may be null or absent. While reading, a bit mask records whether
 * displayPhoto was seen. If it was, User is built with its normal constructor; if not, a
 * reflectively found constructor lets User's own default for displayPhoto apply. That constructor
 * is looked up on first need and kept in constructorRef for later calls.
 */
package com.peldalix.normezo.entity.http.response.newsfeed.post

import com.peldalix.normezo.entity.v5.entities.DisplayPhoto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * ADAPTER AUTOMATICALLY GENERATED
 */
class UserJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<User>() {
    @Volatile
    @JvmField
    var constructorRef: Constructor<User>? = null

    @JvmField val options = JsonReader.Options.of("id", "displayPhoto", "name")
    @JvmField val idAdapter = moshi.adapter<Int>(Int::class.javaPrimitiveType,
        emptySet(), "id")
    @JvmField val displayPhotoAdapter = moshi.adapter<DisplayPhoto>(DisplayPhoto::class.java,
        emptySet(), "displayPhoto")
    @JvmField val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), "name")

    public override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("User").append(')')
    }

    public override fun fromJson(reader: JsonReader): User = reader.run {
        var idValue: Int? = null
        var displayPhotoValue: DisplayPhoto? = null
        var nameValue: String? = null
        // mask0 starts with every bit set (-1). Bit 1 stands for displayPhoto, the second
        // constructor parameter, and a set bit tells the defaults constructor to use that
        // parameter's default.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> idValue = idAdapter.fromJson(this) ?: throw unexpectedNull("id", "id",
                    this)
                1 -> {
                    displayPhotoValue = displayPhotoAdapter.fromJson(this)
                    // Clearing bit 1: -1 and 0xfffffffd gives 0xfffffffd, which is -3. The bit is
                    // cleared even when the value read is null, so an explicit JSON null is kept
                    // rather than replaced by the default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> nameValue = stringAdapter.fromJson(this) ?: throw unexpectedNull("name",
                    "name", this)
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    skipValue()
                }
            }
        }
        endObject()
        // mask0 equals 0xfffffffd only when displayPhoto appeared in the JSON. Otherwise it is
        // still -1 and the reflective path runs.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            User(
                id = idValue ?: throw missingProperty("id", "id", this),
                displayPhoto = displayPhotoValue,
                name = nameValue ?: throw missingProperty("name", "name", this)
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<User> = this@UserJsonAdapter.constructorRef ?:
                User::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                DisplayPhoto::class.java, String::class.java, Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@UserJsonAdapter.constructorRef =
                it }
            // Arguments follow the parameter types looked up above: id, displayPhoto, name, then
            // the mask and a null marker. With mask -1, the null displayPhoto passed here is
            // replaced by User's default.
            localConstructor.newInstance(
                idValue ?: throw missingProperty("id", "id", this),
                displayPhotoValue,
                nameValue ?: throw missingProperty("name", "name", this),
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    /**
     * Writes all three keys, including displayPhoto when it is null, and leaves that value to
     * displayPhotoAdapter.
     */
    public override fun toJson(writer: JsonWriter, value_: User?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value_.id)
        writer.name("displayPhoto")
        displayPhotoAdapter.toJson(writer, value_.displayPhoto)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.endObject()
    }
}
