/*
 * Reads and writes CountryConfigResponse.Notification as a JSON object with a single optional
 * "param1" string. A mask bit notes whether the key was present. When it was, the value read goes
 * to the primary constructor. When it was not, Kotlin's default-argument constructor, looked up by
 * reflection and cached, applies the declared default.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CountryConfigResponse_NotificationJsonAdapter(moshi: Moshi) : JsonAdapter<CountryConfigResponse.Notification>() {
    private val options: JsonReader.Options = JsonReader.Options.of("param1")

    private val param1Adapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "param1")

    /**
     * Stored after the first lookup so later reads skip reflection. Simultaneous first reads
     * merely repeat the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<CountryConfigResponse.Notification>? = null

    override fun fromJson(reader: JsonReader): CountryConfigResponse.Notification {
        var param1: String? = null
        // Bit 0 tracks param1. It ends as -2 when the key was read and stays -1 when it was
        // missing.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    param1 = param1Adapter.fromJson(reader)
                    // Reading a JSON null still clears the bit, so null overrides the default.
                    mask = mask and 1.inv()
                }

                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        if (mask == -2) {
            return CountryConfigResponse.Notification(param1)
        } else {
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Matches the constructor taking param1, an int whose set bits request defaults,
                // and the default-constructor marker.
                localConstructor = CountryConfigResponse.Notification::class.java.getDeclaredConstructor(
                    String::class.java,
                    Integer.TYPE,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                )
                constructorRef = localConstructor
            }
            // mask is -1 on this path, so param1 falls back to its default. null fills the marker
            // slot.
            return localConstructor!!.newInstance(param1, mask, null)
        }
    }

    /**
     * param1 is passed to its adapter whether it is null or not.
     */
    override fun toJson(writer: JsonWriter, value_: CountryConfigResponse.Notification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("param1")
        param1Adapter.toJson(writer, value_.param1)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CountryConfigResponse.Notification)"
}
