/*
 * Reads a JSON object with the keys intro_screen_1, intro_screen_2 and intro_screen_3 into an
 * Intro, and writes an Intro back as that object. fromJson makes one pass over the keys and
 * matches each one by its position in options. It records each key it sees by clearing one bit of
 * mask0. Then it either calls the plain three-argument constructor or uses reflection to call the
 * defaults-aware constructor, which it caches in constructorRef. toJson always writes all three
 * keys in the same order.
 */
package com.peldalix.normezo.entity.http.response.gettingstarted

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class IntroJsonAdapter(moshi: Moshi) : JsonAdapter<Intro>() {
    /**
     * The position of each name here fixes both the variable it fills and the mask bit it clears.
     * Index 0 clears bit 0, index 1 clears bit 1 and index 2 clears bit 2, so reordering these
     * names means reordering the cases in fromJson too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("intro_screen_1",
            "intro_screen_2", "intro_screen_3")

    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "introScreen1")

    @Volatile
    private var constructorRef:
            Constructor<Intro>? = null

    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Intro").append(')')
    }

    override fun fromJson(reader: JsonReader): Intro {
        var introScreen1: String? = null
        var introScreen2: String? = null
        var introScreen3: String? = null
        // -1 has all 32 bits set, so each property counts as missing until its key has been read.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    introScreen1 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    introScreen2 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    introScreen3 = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                -1 -> {
                    // selectName returns -1 for an unknown key without consuming the name, so both
                    // the name and its value must be skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        if (mask0 == 0xfffffff8.toInt()) {
            // mask0 equals 0xfffffff8 here because bits 0 to 2 were cleared, meaning every key was
            // present.
            return Intro(introScreen1, introScreen2, introScreen3)
        } else {
            // For example, JSON with only intro_screen_1 and intro_screen_3 leaves mask0 at
            // 0xfffffffa, with bit 1 still set, so this constructor supplies introScreen2's
            // default.
            val localConstructor: Constructor<Intro> = this.constructorRef ?:
            Intro::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // Kotlin's defaults constructor takes the mask after the real arguments and a marker
            // argument last, which is passed as null.
            val result: Intro = localConstructor.newInstance(introScreen1, introScreen2, introScreen3, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: Intro?) {
        if (value == null) {
            // Passing a null Intro is refused here, so callers that may hold null have to wrap
            // this adapter with nullSafe().
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("intro_screen_1")
        this.stringAdapter.toJson(writer, value.introScreen1)
        writer.name("intro_screen_2")
        this.stringAdapter.toJson(writer, value.introScreen2)
        writer.name("intro_screen_3")
        this.stringAdapter.toJson(writer, value.introScreen3)
        writer.endObject()
    }
}
