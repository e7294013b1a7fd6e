/*
 * Converts InstallationBody to and from JSON, delegating the nested user and info objects and the
 * two version strings to adapters obtained from Moshi. Every property is nullable. fromJson
 * accepts missing keys, explicit nulls and unknown keys, and builds the object once the closing
 * brace is read. toJson writes all four keys in a fixed order.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class InstallationBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallationBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("user", 
        "appVersion", 
        "appClient", 
        "info")
    private val userAdapter: JsonAdapter<InstallationBody.User?> = moshi.adapter(
            InstallationBody.User::class.java, emptySet(), "user")
    
    /**
     * Shared by appVersion and appClient.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "appVersion")
    
    private val infoAdapter: JsonAdapter<InstallationBody.Info?> = moshi.adapter(
            InstallationBody.Info::class.java, 
            emptySet(), 
            "info")
    
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InstallationBody {
        var user: InstallationBody.User? = null
        var appVersion: String? = null
        var appClient: String? = null
        var info: InstallationBody.Info? = null
        
        reader.beginObject()
        // A repeated key overwrites the earlier value. A missing key leaves the property null.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                  // Unknown name, skip it.
                  reader.skipName()
                  reader.skipValue()
                }
                0 -> user = userAdapter.fromJson(reader)
                1 -> appVersion = stringAdapter.fromJson(reader)
                2 -> appClient = stringAdapter.fromJson(reader)
                3 -> info = infoAdapter.fromJson(reader)
                
            }
        }
        reader.endObject()
        // No required-property checks are made, so an empty object yields an InstallationBody with
        // four null properties.
        return InstallationBody(
            user = user,
            appVersion = appVersion,
            appClient = appClient,
            info = info)
    }
    
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InstallationBody?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null properties reach the nested adapters as null. Whether the key then appears with
        // JSON null depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("user")
        userAdapter.toJson(writer, value.user)
        writer.name("appVersion")
        stringAdapter.toJson(writer, value.appVersion)
        writer.name("appClient")
        stringAdapter.toJson(writer, value.appClient)
        writer.name("info")
        infoAdapter.toJson(writer, value.info)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(InstallationBody)"
}
