/*
 * Converts RefreshTokenBody to and from a JSON object with two required strings, grant_type and
 * refresh_token. fromJson skips unknown keys and throws on an explicit null while reading. After
 * the closing brace it throws if either key never appeared. toJson writes both keys in a fixed
 * order.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class RefreshTokenBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RefreshTokenBody>() {
    /**
     * The JSON names are snake case and match the constructor parameter names. The local variables
     * in fromJson use camel case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("grant_type", 
        "refresh_token")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "grant_type")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): RefreshTokenBody {
        var grantType: String? = null
        var refreshToken: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
                // A repeated key overwrites the earlier value. JSON null throws immediately.
                0 -> grantType = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("grant_type", "grant_type", reader)
                1 -> refreshToken = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("refresh_token", "refresh_token", reader)
                
            }
        }
        reader.endObject()
        // Example: {"grant_type": "a"} passes the loop and then fails here with a missing-property
        // error for refresh_token.
        return RefreshTokenBody(
            grant_type = grantType ?: throw Util.missingProperty("grant_type", "grant_type",
                    reader),
            refresh_token = refreshToken ?: throw Util.missingProperty("refresh_token",
                    "refresh_token", reader)
        )
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: RefreshTokenBody?) {
        // Null is rejected here; wrap with nullSafe() to write JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("grant_type")
        stringAdapter.toJson(writer, value.grant_type)
        writer.name("refresh_token")
        stringAdapter.toJson(writer, value.refresh_token)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(RefreshTokenBody)"
}
