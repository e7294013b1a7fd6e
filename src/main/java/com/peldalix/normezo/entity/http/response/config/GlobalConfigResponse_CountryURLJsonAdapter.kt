/*
 * Reads and writes the per-language URL pair GlobalConfigResponse.CountryURL as a JSON object with
 * the keys en and id. fromJson reads each present key with a non-null String adapter, throws on an
 * explicit null and tracks the keys it has seen in a two-bit mask. A missing key leaves its bit
 * set, so the constructor's empty-string default applies. toJson writes both keys.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("unused")
class GlobalConfigResponse_CountryURLJsonAdapter(moshi: Moshi) :
    JsonAdapter<GlobalConfigResponse.CountryURL>() {
    private val options: JsonReader.Options = JsonReader.Options.of("en", "id")
    /**
     * Typed non-null, unlike the other config adapters, because both CountryURL properties are
     * non-null Strings.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "english")

    @Volatile
    private var constructorRef: Constructor<GlobalConfigResponse.CountryURL>? = null
    override fun fromJson(reader: JsonReader): GlobalConfigResponse.CountryURL {
        reader.beginObject()
        var english: String? = null
        var indonesian: String? = null
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // unexpectedNull builds an exception naming the property and the JSON key, so
                    // {"en": null} fails instead of storing null or falling back to the default.
                    english = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "english", "en", reader
                    )
                    mask = mask and 0x00000001.inv()
                }

                1 -> {
                    indonesian = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "indonesian", "id", reader
                    )
                    mask = mask and 0x00000002.inv()
                }
            }
        }
        reader.endObject()
        // -4 means both bits were cleared, and each value was checked non-null when read, so these
        // !! calls cannot fail.
        return if (mask == -0x00000004) {
            GlobalConfigResponse.CountryURL(
                english = english!!,
                indonesian = indonesian!!,
            )
        } else {
            val localConstructor: Constructor<GlobalConfigResponse.CountryURL> =
                this.constructorRef ?: GlobalConfigResponse.CountryURL::class.java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // For example, {"en": "x"} leaves the mask at -2 with bit 1 set, which gives english
            // "x" and indonesian the empty default; the null passed for indonesian is ignored.
            localConstructor.newInstance(english, indonesian, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, url: GlobalConfigResponse.CountryURL?) {
        if (url == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("en")
        this.stringAdapter.toJson(writer, url.english)
        writer.name("id")
        this.stringAdapter.toJson(writer, url.indonesian)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(GlobalConfigResponse.CountryURL)"
}
