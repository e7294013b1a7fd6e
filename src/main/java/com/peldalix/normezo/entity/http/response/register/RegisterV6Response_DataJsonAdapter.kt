/*
 * Converts the object with userId, accessToken, refreshToken and expiresIn into
 * RegisterV6Response.Data and back. Every property is optional: a missing key or JSON null gives
 * null, and unknown keys are skipped. Because presence is not tracked, the constructor is called
 * directly with all four values. toJson writes all four keys, including those whose value is null.
 */
package com.peldalix.normezo.entity.http.response.register

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class RegisterV6Response_DataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<RegisterV6Response.Data>() {
    /**
     * selectName maps "userId" to 0 through "expiresIn" to 3, and the when branches follow that
     * order.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "userId",
            "accessToken",
            "refreshToken",
            "expiresIn",
        )

    /**
     * The boxed Int? adapter is shared by userId and expiresIn, so a JSON null reads as null for
     * either.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "userId")

    /**
     * The String adapter is shared by accessToken and refreshToken.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "accessToken")

    override fun toString(): String = "GeneratedJsonAdapter(RegisterV6Response.Data)"

    override fun fromJson(reader: JsonReader): RegisterV6Response.Data {
        // Each local keeps null unless its key appears; with duplicate keys, the last value read
        // wins.
        var userId: Int? = null
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Int? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // userId
                    userId = intAdapter.fromJson(reader)
                }
                1 -> {
                    // accessToken
                    accessToken = stringAdapter.fromJson(reader)
                }
                2 -> {
                    // refreshToken
                    refreshToken = stringAdapter.fromJson(reader)
                }
                3 -> {
                    // expiresIn
                    expiresIn = intAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Values are passed by name, so their order here does not depend on the order of options.
        return RegisterV6Response.Data(
            userId = userId,
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresIn = expiresIn,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: RegisterV6Response.Data?,
    ) {
        if (value == null) {
            // A null Data is rejected; nullSafe() is needed to write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys are written in this fixed order whatever their order was in the input.
        writer.beginObject()
        writer.name("userId")
        intAdapter.toJson(writer, value.userId)

        writer.name("accessToken")
        stringAdapter.toJson(writer, value.accessToken)

        writer.name("refreshToken")
        stringAdapter.toJson(writer, value.refreshToken)

        writer.name("expiresIn")
        intAdapter.toJson(writer, value.expiresIn)

        writer.endObject()
    }
}
