/*
 * Converts UserAccess to and from a JSON object with four required keys: three strings,
 * accessCode, accessType and referralCode, and an integer id. fromJson gathers them in any order
 * into nullable locals and skips unknown keys. It calls the UserAccess constructor only after the
 * object closes, so a null or absent key ends in a thrown error and never in a partial object.
 * toJson emits the keys in the fixed order accessCode, accessType, id, referralCode.
 */
package com.peldalix.normezo.entity.http.response.groups.verify

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

class UserAccessJsonAdapter(moshi: Moshi) : JsonAdapter<UserAccess>() {
    /**
     * Indexes 0 to 3 follow this list; reordering it without reordering the when cases would store
     * values in the wrong locals.
     */
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("accessCode", "accessType", "id", "referralCode")
    /**
     * One String adapter handles all three string keys.
     */
    @JvmField
    val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "accessCode")
    @JvmField
    val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    override fun toJson(writer: JsonWriter, value: UserAccess?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessCode")
        stringAdapter.toJson(writer, value.accessCode)
        writer.name("accessType")
        stringAdapter.toJson(writer, value.accessType)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("referralCode")
        stringAdapter.toJson(writer, value.referralCode)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UserAccess)"
    }

    override fun fromJson(reader: JsonReader): UserAccess {
        var accessCode: String? = null
        var accessType: String? = null
        var id: Int? = null
        var referralCode: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id":7,"accessType":"t","accessCode":"c","referralCode":"r","x":null},
            // selectName yields 2, 1, 0, 3 and then -1, giving UserAccess("c", "t", 7, "r").
            when (reader.selectName(options)) {
                0 -> {
                    accessCode = stringAdapter.fromJson(reader)
                    if (accessCode == null) {
                        throw Util.unexpectedNull("accessCode", "accessCode", reader)
                    }
                }
                1 -> {
                    accessType = stringAdapter.fromJson(reader)
                    if (accessType == null) {
                        throw Util.unexpectedNull("accessType", "accessType", reader)
                    }
                }
                2 -> {
                    // Only id goes through the Int adapter, so a non-numeric id fails inside that
                    // adapter and not in this check.
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                3 -> {
                    referralCode = stringAdapter.fromJson(reader)
                    if (referralCode == null) {
                        throw Util.unexpectedNull("referralCode", "referralCode", reader)
                    }
                }
                -1 -> {
                    // Even a JSON null under an unknown key is skipped without error.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Arguments are checked in constructor order, so when several keys are missing the error
        // names accessCode first.
        return UserAccess(
            accessCode
                ?: throw Util.missingProperty("accessCode", "accessCode", reader),
            accessType
                ?: throw Util.missingProperty("accessType", "accessType", reader),
            id
                ?: throw Util.missingProperty("id", "id", reader),
            referralCode
                ?: throw Util.missingProperty("referralCode", "referralCode", reader)
        )
    }
}
