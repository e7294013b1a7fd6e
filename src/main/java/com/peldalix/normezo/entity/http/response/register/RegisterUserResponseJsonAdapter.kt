/*
 * Maps a JSON object to RegisterUserResponse in which all ten properties are required. fromJson
 * accepts the keys in any order and stores each one in a nullable local. It throws at once if a
 * value is JSON null, and after the object closes it throws for the first property still missing,
 * checked in a fixed order. Unknown keys are skipped, and toJson writes all ten keys in the order
 * of options.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class RegisterUserResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RegisterUserResponse>() {
    /**
     * selectName returns indices 0 to 9 in this order, which the when branches rely on: 0 is
     * "access_token" and 9 is "username".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("access_token", "createdAt",
        "email", "expires_in", "id", "refresh_token", "status", "token_type", "updatedAt",
        "username")

    /**
     * One String adapter reads and writes all eight string properties; "access_token" is only the
     * lookup label.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "access_token")

    /**
     * The primitive int adapter is used for expires_in and id. The !! is needed because
     * javaPrimitiveType has a nullable type in Kotlin, though it is int for Int.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!,
        emptySet(), "expires_in")

    override fun toString(): String = "GeneratedJsonAdapter(RegisterUserResponse)"

    override fun fromJson(reader: JsonReader): RegisterUserResponse {
        // A null local means the key has not been seen yet. Because a null value throws as soon as
        // it is read, a null after the loop can only mean the key was absent.
        var access_token: String? = null
        var createdAt: String? = null
        var email: String? = null
        var expires_in: Int? = null
        var id: Int? = null
        var refresh_token: String? = null
        var status: String? = null
        var token_type: String? = null
        var updatedAt: String? = null
        var username: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    access_token = stringAdapter.fromJson(reader)
                    if (access_token == null) {
                        // unexpectedNull builds an exception naming the property, the JSON key and
                        // the reader's current path, kept separate from the missing-key error
                        // below.
                        throw Util.unexpectedNull("access_token", "access_token", reader)
                    }
                }

                1 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    if (createdAt == null) {
                        throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    }
                }

                2 -> {
                    email = stringAdapter.fromJson(reader)
                    if (email == null) {
                        throw Util.unexpectedNull("email", "email", reader)
                    }
                }

                3 -> {
                    expires_in = intAdapter.fromJson(reader)
                    if (expires_in == null) {
                        throw Util.unexpectedNull("expires_in", "expires_in", reader)
                    }
                }

                4 -> {
                    id = intAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }

                5 -> {
                    refresh_token = stringAdapter.fromJson(reader)
                    if (refresh_token == null) {
                        throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                    }
                }

                6 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }

                7 -> {
                    token_type = stringAdapter.fromJson(reader)
                    if (token_type == null) {
                        throw Util.unexpectedNull("token_type", "token_type", reader)
                    }
                }

                8 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    if (updatedAt == null) {
                        throw Util.unexpectedNull("updatedAt", "updatedAt", reader)
                    }
                }

                9 -> {
                    username = stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "username", reader)
                    }
                }

                -1 -> {
                    reader.skipName()
                    // Unknown keys are consumed name and value together, so the object can carry
                    // extra fields without failing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (access_token == null) {
            // The checks run in this order, so when several keys are absent the error names the
            // first in the sequence; if email and username are both missing, the error names
            // email.
            throw Util.missingProperty("access_token", "access_token", reader)
        }
        if (createdAt == null) {
            throw Util.missingProperty("createdAt", "createdAt", reader)
        }
        if (email == null) {
            throw Util.missingProperty("email", "email", reader)
        }
        if (expires_in == null) {
            throw Util.missingProperty("expires_in", "expires_in", reader)
        }
        // Binds the checked value to a non-null Int that is passed positionally to the
        // constructor.
        val expiresInValue: Int = expires_in
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        }

        val idValue: Int = id
        if (refresh_token == null) {
            throw Util.missingProperty("refresh_token", "refresh_token", reader)
        }

        if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        }

        if (token_type == null) {
            throw Util.missingProperty("token_type", "token_type", reader)
        }

        if (updatedAt == null) {
            throw Util.missingProperty("updatedAt", "updatedAt", reader)
        }

        if (username == null) {
            throw Util.missingProperty("username", "username", reader)
        }

        // The arguments are positional and must follow the constructor's parameter order, which
        // here matches the order of options.
        return RegisterUserResponse(access_token, createdAt, email, expiresInValue, idValue,
                refresh_token, status, token_type, updatedAt, username)
    }

    override fun toJson(writer: JsonWriter, value: RegisterUserResponse?) {
        if (value == null) {
            // A null response object is rejected unless the adapter is wrapped with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, value.access_token)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value.createdAt)
        writer.name("email")
        stringAdapter.toJson(writer, value.email)
        writer.name("expires_in")
        intAdapter.toJson(writer, value.expires_in)
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refresh_token)
        writer.name("status")
        stringAdapter.toJson(writer, value.status)
        writer.name("token_type")
        stringAdapter.toJson(writer, value.token_type)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value.updatedAt)
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.endObject()
    }
}
