/*
 * Converts LoginBody to and from a JSON object with three required strings: username, password and
 * country. fromJson skips unknown keys and throws as soon as one of these keys holds JSON null. It
 * checks for absent keys only after the whole object is consumed. toJson writes all three keys in
 * a fixed order.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LoginBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<LoginBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("username", 
        "password", 
        "country")
    /**
     * Non-null String type, shared by all three properties. A null read from it is turned into an
     * error below.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
            emptySet(), 
            "username")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LoginBody {
        var username: String? = null
        var password: String? = null
        var country: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
                // An explicit JSON null for any of the three keys throws at once. A repeated key
                // keeps the last value.
                0 -> username = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("username",
                        "username", reader)
                1 -> password = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("password",
                        "password", reader)
                2 -> country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
                        "country", reader)
                
            }
        }
        reader.endObject()
        // Absent keys are detected here, in the order username, password, country. The first
        // missing key decides which error is thrown. For example, {"country": "x"} fails on
        // username.
        return LoginBody(
            username = username ?: throw Util.missingProperty("username", "username",
                    reader),
            password = password ?: throw Util.missingProperty("password", "password",
                    reader),
            country = country ?: throw Util.missingProperty("country", "country", reader)
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LoginBody?) {
        // Null is rejected here; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("username")
        stringAdapter.toJson(writer, value.username)
        writer.name("password")
        stringAdapter.toJson(writer, value.password)
        writer.name("country")
        stringAdapter.toJson(writer, value.country)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(LoginBody)"
}
