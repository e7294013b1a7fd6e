/*
 * Converts InstallationBody.Info to and from a flat JSON object with four optional string keys:
 * locale, country, deviceOs and deviceId. fromJson reads them in any order through one shared
 * string adapter and ignores unknown keys. It never throws for a missing or null value. toJson
 * writes all four back in a fixed order.
 */
package com.peldalix.normezo.entity.http.request.auth

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class InstallationBody_InfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InstallationBody.Info>() {
    private val options: JsonReader.Options = JsonReader.Options.of("locale", 
        "country", 
        "deviceOs", 
        "deviceId")
    /**
     * One adapter serves all four string properties.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, 
            emptySet(), 
            "locale")

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InstallationBody.Info {
      var locale: String? = null
      var country: String? = null
      var deviceOs: String? = null
      var deviceId: String? = null

      reader.beginObject()
      // A repeated key keeps the last value it was given.
      while (reader.hasNext()) {
        when (reader.selectName(options)) {
          -1 -> {
            // Unknown name, skip it.
            reader.skipName()
            reader.skipValue()
          }
          0 -> locale = stringAdapter.fromJson(reader)
          1 -> country = stringAdapter.fromJson(reader)
          2 -> deviceOs = stringAdapter.fromJson(reader)
          3 -> deviceId = stringAdapter.fromJson(reader)
          
        }
      }
      reader.endObject()
      // Any of the four may be null, whether the key was absent or given as JSON null.
      return InstallationBody.Info(
      locale = locale,
      country = country,
      deviceOs = deviceOs,
      deviceId = deviceId)
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InstallationBody.Info?) {
      // Null is rejected here; wrap with nullSafe() to write JSON null.
      if (value == null) {
        throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("locale")
      stringAdapter.toJson(writer, value.locale)
      writer.name("country")
      stringAdapter.toJson(writer, value.country)
      writer.name("deviceOs")
      stringAdapter.toJson(writer, value.deviceOs)
      writer.name("deviceId")
      stringAdapter.toJson(writer, value.deviceId)
      writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InstallationBody.Info)"
}
