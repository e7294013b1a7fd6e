/*
 * Reads and writes UpdateInstallationResponse, whose JSON object holds two Strings, appClient and
 * appVersion, plus two nested objects, info and user. Each nested object is delegated to whatever
 * adapter the Moshi instance supplies for Info or User, and that adapter reads the nested object
 * fully before control returns here. All four keys are required and non-null, and unknown keys are
 * skipped.
 */
package com.peldalix.normezo.entity.http.response.installation.update

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class UpdateInstallationResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateInstallationResponse>() {
    @JvmField
    val options: JsonReader.Options = JsonReader.Options.of("appClient", "appVersion", "info",
        "user")

    @JvmField
    val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
        "appClient")

    /**
     * Obtained once from Moshi, so every call reuses the adapter that Moshi resolves for the Info
     * type.
     */
    @JvmField
    val infoAdapter: JsonAdapter<Info> = moshi.adapter(Info::class.java, setOf(), "info")

    @JvmField
    val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, setOf(), "user")

    override fun fromJson(reader: JsonReader): UpdateInstallationResponse {
        reader.beginObject()
        var appClient: String? = null
        var appVersion: String? = null
        var info: Info? = null
        var user: User? = null
        while (reader.hasNext()) {
            // The when branches 0 to 3 follow the order of names in options. The nested adapters
            // consume their whole sub-object, so the loop resumes at the next key of this object.
            when (reader.selectName(options)) {
                0 -> {
                    appClient = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "appClient","appClient", reader)
                }
                1 -> {
                    appVersion = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "appVersion", "appVersion", reader)
                }
                2 -> {
                    // A JSON null for info throws here. A nested object with a missing or null
                    // field throws from inside infoAdapter before this line completes.
                    info = infoAdapter.fromJson(reader) ?: throw unexpectedNull( "info", "info", reader)
                }
                3 -> {
                    user = userAdapter.fromJson(reader) ?: throw unexpectedNull( "user", "user", reader)
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A key that never arrived throws missingProperty, checked in argument order. For example,
        // a body holding only appClient and appVersion fails on info.
        return UpdateInstallationResponse(
            appClient = appClient ?: throw missingProperty("appClient", "appClient", reader),
            appVersion = appVersion ?: throw missingProperty("appVersion", "appVersion", reader),
            info = info ?: throw missingProperty("info", "info", reader),
            user = user ?: throw missingProperty("user", "user", reader)
        )
    }

    /**
     * Writes appClient, appVersion, info and user in that order, with the nested values written by
     * their own adapters. A null response throws NullPointerException.
     */
    override fun toJson(writer: JsonWriter, value_: UpdateInstallationResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("appClient")
        stringAdapter.toJson(writer, value_.appClient)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value_.appVersion)
        writer.name("info")
        infoAdapter.toJson(writer, value_.info)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateInstallationResponse)"
    }
}
