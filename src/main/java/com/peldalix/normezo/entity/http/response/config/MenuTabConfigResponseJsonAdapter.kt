/*
 * Converts between MenuTabConfigResponse and a JSON object holding four string lists (profile,
 * cpd, other, account) and the flag is_chat_enabled. fromJson routes each recognized key through
 * its adapter and clears that key's bit in mask0. After the object closes, the mask decides the
 * constructor. If all five keys arrived, the plain constructor is used. If any key is missing, a
 * cached reflective constructor fills its default. toJson writes all five keys, always in the same
 * order.
 */
package com.peldalix.normezo.entity.http.response.config

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MenuTabConfigResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MenuTabConfigResponse>() {
    /**
     * Indices 0 to 4 returned by selectName follow this order, which the when branches in fromJson
     * and the bit values depend on.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profile", "cpd", "other",
            "account", "is_chat_enabled")

    /**
     * A single List<String> adapter is shared by all four list keys, in both directions.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
            moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "profile")

    private val booleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isChatEnabled")

    /**
     * Set once and then reused for every object that lacks at least one key.
     */
    @Volatile
    private var constructorRef: Constructor<MenuTabConfigResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(MenuTabConfigResponse)"

    override fun fromJson(reader: JsonReader): MenuTabConfigResponse {
        reader.beginObject()
        var profile: List<String>? = null
        var cpd: List<String>? = null
        var other: List<String>? = null
        var account: List<String>? = null
        var isChatEnabled: Boolean? = null
        // Bits 0x1 to 0x10 stand for the five keys in options order; a set bit means the key was
        // absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    profile = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    cpd = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    other = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    account = listOfStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    // Boolean values go through their own adapter; only this branch clears bit
                    // 0x10.
                    isChatEnabled = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every field was read, so the primary constructor needs no defaults.
        if (mask0 == 0xffffffe0.toInt()) {
            // Example: JSON with only profile and is_chat_enabled leaves mask0 at 0xffffffee, not
            // 0xffffffe0, so this branch is skipped.
            @Suppress("UNCHECKED_CAST")
            return MenuTabConfigResponse(
                profile = profile,
        cpd = cpd,
        other = other,
        account = account,
        isChatEnabled = isChatEnabled
        )
        } else {
            // Each list parameter is looked up as the raw List class, since the constructor's
            // parameter types carry no element type at run time.
            @Suppress("UNCHECKED_CAST") 
            val localConstructor: Constructor<MenuTabConfigResponse> =
                this.constructorRef ?:
                    MenuTabConfigResponse::class.java.getDeclaredConstructor(List::class.java,
                List::class.java, List::class.java, List::class.java, Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // In the example, bits 0x2, 0x4 and 0x8 are still set, so cpd, other and account take
            // their declared defaults while profile and isChatEnabled keep the parsed values.
            return localConstructor.newInstance(profile,
        cpd,
        other,
        account,
        isChatEnabled,
        mask0,
        null
        )
        }
    }

    override fun toJson(writer: JsonWriter, response: MenuTabConfigResponse?): Unit {
        // Rejecting null here keeps every later property access non-null.
        if (response == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile")
        listOfStringAdapter.toJson(writer, response.profile)
        writer.name("cpd")
        listOfStringAdapter.toJson(writer, response.cpd)
        writer.name("other")
        listOfStringAdapter.toJson(writer, response.other)
        writer.name("account")
        listOfStringAdapter.toJson(writer, response.account)
        writer.name("is_chat_enabled")
        booleanAdapter.toJson(writer, response.isChatEnabled)
        writer.endObject()
    }
}
