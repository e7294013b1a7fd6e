/*
 * Converts a JSON object with a single "url" key into GetGroupMembersResponse.User.DisplayPhoto
 * and back. fromJson notes in mask0 whether "url" was present. It uses the one-argument
 * constructor when it was, and otherwise the reflective defaults constructor cached in
 * constructorRef.
 */
package com.peldalix.normezo.entity.http.response.groups

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class GetGroupMembersResponse_User_DisplayPhotoJsonAdapter(moshi: Moshi)
    : JsonAdapter<GetGroupMembersResponse.User.DisplayPhoto>() {
    /**
     * Only "url" is recognised; it is option index 0 and owns mask bit 0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("url")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet<Annotation>(), "url")

    @Volatile
    private var constructorRef:
            Constructor<GetGroupMembersResponse.User.DisplayPhoto>? = null

    override fun toString(): String = buildString(62) {
        append("GeneratedJsonAdapter(").append("GetGroupMembersResponse.User.DisplayPhoto").append(')')
    }

    override fun fromJson(reader: JsonReader): GetGroupMembersResponse.User.DisplayPhoto {
        // Stays null unless "url" is read, which is harmless when the key is absent because the
        // defaults path ignores this argument.
        var url: String? = null
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // A repeated "url" key overwrites the earlier value, and the last occurrence
                    // wins.
                    url = this.stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                -1 -> {
                    // Unrecognised keys are skipped together with their values so the next hasNext
                    // call sees the following key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Bits still set in mask0 mark properties missing from the JSON; those take their defaults.
        if (mask0 == 0xfffffffe.toInt()) {
            // Taken when "url" was present, with mask0 at 0xfffffffe.
            return GetGroupMembersResponse.User.DisplayPhoto(url)
        } else {
            // Reached when the object had no "url" key, for example {}, which leaves mask0 at -1
            // with bit 0 set.
            val localConstructor: Constructor<GetGroupMembersResponse.User.DisplayPhoto> =
                    this.constructorRef ?:
            GetGroupMembersResponse.User.DisplayPhoto::class.java.getDeclaredConstructor(
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
            // The int mask tells the Kotlin defaults constructor which arguments to replace with
            // their defaults; the final null fills the marker slot.
            val result: GetGroupMembersResponse.User.DisplayPhoto =
                    localConstructor.newInstance(url, mask0, null)
            return result
        }
    }

    override fun toJson(writer: JsonWriter, value: GetGroupMembersResponse.User.DisplayPhoto?) {
        if (value == null) {
            // Throws rather than writing JSON null; wrapping the adapter with nullSafe() is the
            // way to allow null values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        writer.beginObject()
        writer.name("url")
        this.stringAdapter.toJson(writer, value.url)
        writer.endObject()
    }
}
