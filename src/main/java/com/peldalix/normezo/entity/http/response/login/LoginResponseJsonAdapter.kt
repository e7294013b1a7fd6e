/*
 * Converts the login response JSON object to and from LoginResponse with Moshi. fromJson matches
 * each key against options by index, decodes its value with that key's adapter into a local, and
 * skips unknown keys. access_token, expires_in, refresh_token and token_type must be present and
 * non-null. roles may be null and is tracked in mask0, so its constructor default can apply when
 * the key is absent. toJson writes the five keys back in the same order.
 */
package com.peldalix.normezo.entity.http.response.login

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LoginResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginResponse>() {
    /**
     * The index order here is the contract with the when branches in fromJson: selectName returns
     * 0 for "access_token" through 4 for "roles", so reordering these names means renumbering the
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "access_token",
        "expires_in",
        "refresh_token",
        "token_type",
        "roles"
    )

    /**
     * Shared by access_token, refresh_token and token_type.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "access_token"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(), "expires_in"
    )

    private val rolesAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "roles"
    )

    @Volatile
    private var constructorRef: Constructor<LoginResponse>? = null

    override fun fromJson(reader: JsonReader): LoginResponse {
        reader.beginObject()
        // A set bit means the parameter was absent and takes its default value
        var mask0 = -1
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var tokenType: String? = null
        var roles: List<String>? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // An explicit null for a required key throws here instead of being treated as
                // absent.
                0 -> accessToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "access_token",
                    "access_token",
                    reader
                )
                1 -> expiresIn = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "expires_in",
                    "expires_in",
                    reader
                )
                2 -> refreshToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "refresh_token",
                    "refresh_token",
                    reader
                )
                3 -> tokenType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "token_type",
                    "token_type",
                    reader
                )
                4 -> {
                    roles = rolesAdapter.fromJson(reader)
                    // Clearing bit 0x10 records that roles appeared, even if its value was null.
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // selectName returned -1 without consuming the name, so both the name and its
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

            }
        }
        reader.endObject()
        // -17 is -1 with only bit 0x10 cleared, which happens when roles was read, so every
        // argument is known and the plain constructor is called. A required key that never
        // appeared throws missingProperty here.
        if (mask0 == -17) {
            return LoginResponse(
                accessToken ?: throw Util.missingProperty( "access_token", "access_token", reader),
                expiresIn ?: throw Util.missingProperty( "expires_in", "expires_in", reader),
                refreshToken ?: throw Util.missingProperty( "refresh_token", "refresh_token", reader),
                tokenType ?: throw Util.missingProperty( "token_type", "token_type", reader),
                roles
            )
        }
        // Defaults are applied through the synthetic constructor
        val localConstructor: Constructor<LoginResponse> = this.constructorRef
            ?: LoginResponse::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Kotlin's defaults constructor takes the five values, then mask0 and a null marker.
        // Because bit 0x10 is still set, it substitutes the declared roles default for the null
        // passed in.
        return localConstructor.newInstance(
            accessToken ?: throw Util.missingProperty( "access_token", "access_token", reader),
            expiresIn ?: throw Util.missingProperty( "expires_in", "expires_in", reader),
            refreshToken ?: throw Util.missingProperty( "refresh_token", "refresh_token", reader),
            tokenType ?: throw Util.missingProperty( "token_type", "token_type", reader),
            roles,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, response: LoginResponse?) {
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each value is written by the same adapter that reads it, in options order.
        writer.beginObject()
        writer.name("access_token")
        stringAdapter.toJson(writer, response.access_token)
        writer.name("expires_in")
        intAdapter.toJson(writer, response.expires_in)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, response.refresh_token)
        writer.name("token_type")
        stringAdapter.toJson(writer, response.token_type)
        writer.name("roles")
        rolesAdapter.toJson(writer, response.roles)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LoginResponse)"

}
