/*
 * Reads and writes the nested phone-number object of the profile-update body, which carries one
 * nullable string, rawText. fromJson tracks whether rawText appeared in a one-bit mask. When it
 * did, the value, even null, goes to the primary constructor. When it did not, a cached reflective
 * constructor receives the mask and applies the declared default.
 */
package com.peldalix.normezo.entity.http.request.profile.update

import com.peldalix.normezo.entity.http.request.profile.update.UpdateUserProfileBody.PrimaryPhoneNumber
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateUserProfileBody_PrimaryPhoneNumberJsonAdapter(moshi: Moshi) : JsonAdapter<PrimaryPhoneNumber>() {
    private val options: JsonReader.Options = JsonReader.Options.of("rawText")

    /**
     * The delegate is nullable, so {"rawText":null} parses without error.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, setOf(), "rawText")

    /**
     * Holds the mask-taking constructor after the first object that lacks rawText, so the
     * reflective lookup is not repeated on every call.
     */
    @Volatile
    private var constructorRef: Constructor<PrimaryPhoneNumber>? = null

    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "UpdateUserProfileBody.PrimaryPhoneNumber" + ")"
    }

    override fun fromJson(reader: JsonReader): PrimaryPhoneNumber {
        var rawText: String? = null
        // Bit 0 stays set only while rawText has not been seen.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    rawText = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x00000001.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe equals -2, which is -1 with bit 0 cleared, meaning rawText was present. For
        // {} the mask stays -1 and the default path below is taken.
        if (mask0 == 0xfffffffe
                .toInt()
        ) {
            return PrimaryPhoneNumber(
                rawText = rawText,
            )
        }
        // The property was absent: the synthetic constructor fills in its default from the mask
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            // The parameter list is the single String property followed by the int mask and the
            // marker type.
            constructorRef = PrimaryPhoneNumber::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        }
        // With mask -1 the constructor ignores the null rawText argument and uses the property's
        // default instead.
        return constructorRef!!.newInstance(rawText, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value_: PrimaryPhoneNumber?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("rawText")
        // rawText is written even when null, and the writer's null setting decides whether it
        // appears in the output.
        stringAdapter.toJson(writer, value_.rawText)
        writer.endObject()
    }
}
