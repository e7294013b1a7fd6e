/*
 * Converts Group.UserAccess to and from a JSON object with three optional string fields. fromJson
 * walks the object, reads the keys it knows, skips any others, and clears one bit per key it
 * finds. It then builds the object through a defaults constructor that takes the three values,
 * that mask and a marker argument; the constructor is looked up once and cached. toJson writes the
 * three keys in a fixed order and refuses a null value.
 */
package com.peldalix.normezo.entity.v5.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class Group_UserAccessJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Group.UserAccess>() {
    /**
     * The order of these names sets the indices selectName returns in fromJson: 0 is accessCode, 1
     * is accessType and 2 is referralCode.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("accessCode", "accessType", "referralCode")

    /**
     * A single nullable adapter serves all three fields, so an explicit JSON null is stored as
     * null instead of raising an error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "accessCode")

    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(")
        append("Group.UserAccess")
        append(')')
    }

    /**
     * Volatile makes a constructor cached by one thread visible to the others; threads that race
     * only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Group.UserAccess>? = null

    override fun fromJson(reader: JsonReader): Group.UserAccess {
        var accessCode: String? = null
        var accessType: String? = null
        var referralCode: String? = null

        // Each cleared bit marks a field that was present, so the defaults constructor keeps the rest.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed with their values so the reader stays positioned
                    // on the next name.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }

                0 -> {
                    accessCode = nullableStringAdapter.fromJson(reader)
                    // Clears bit 0; if only accessCode appears, the mask ends as -2, so bits 1 and
                    // 2 stay set and those two parameters take their defaults.
                    mask = mask and 0xfffffffe.toInt()
                }

                1 -> {
                    accessType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }

                2 -> {
                    referralCode = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
            }
        }
        reader.endObject()

        val localConstructor: Constructor<Group.UserAccess> = constructorRef ?: Group.UserAccess::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }

        // The trailing null fills the marker parameter, which the lookup declares as the last
        // argument type.
        return localConstructor.newInstance(
            accessCode,
            accessType,
            referralCode,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: Group.UserAccess?) {
        if (value_ == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessCode")
        nullableStringAdapter.toJson(writer, value_.accessCode)
        writer.name("accessType")
        nullableStringAdapter.toJson(writer, value_.accessType)
        writer.name("referralCode")
        nullableStringAdapter.toJson(writer, value_.referralCode)
        writer.endObject()
    }
}
